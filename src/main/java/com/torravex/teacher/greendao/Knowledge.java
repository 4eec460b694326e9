/*
 * In-memory form of one KNOWLEDGE row that can also travel inside a Parcel. knowledgeDao reads and
 * writes its package-visible fields directly, getters expose id, name, nodePath and hasChild,
 * writeToParcel and the Parcel constructor move the same thirteen fields in one fixed order, and
 * equality depends only on id.
 */
package com.torravex.teacher.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Knowledge implements Parcelable {
    /**
     * Android finds this field by name when recreating Knowledge objects from a Parcel.
     */
    public static final Parcelable.Creator<Knowledge> CREATOR = new KnowledgeCreator();
    /**
     * Package-private so knowledgeDao in the same package can copy values field by field.
     */
    String id;
    String name;
    String parentId;
    String nodePath;
    int subject;
    /**
     * Boxed fields may be null, matching nullable columns; subject and hasChild are primitives for
     * NOT NULL columns.
     */
    Integer importance;
    Integer difficulty;
    String description;
    Boolean usable;
    Float displayOrder;
    /**
     * Both dates are kept as epoch milliseconds in the table and in the parcel.
     */
    Date modifyTime;
    Date creationTime;
    boolean hasChild;

    public Knowledge() {
    }

    public Knowledge(String id, String name, String parentId, String nodePath, int subject, Integer importance, Integer difficulty,
                     String description, Boolean usable, Float displayOrder, Date modifyTime, Date creationTime, boolean hasChild) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.nodePath = nodePath;
        this.subject = subject;
        this.importance = importance;
        this.difficulty = difficulty;
        this.description = description;
        this.usable = usable;
        this.displayOrder = displayOrder;
        this.modifyTime = modifyTime;
        this.creationTime = creationTime;
        this.hasChild = hasChild;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNodePath() {
        return nodePath;
    }

    public boolean hasChild() {
        return hasChild;
    }

    // Two copies of one row are equal, so selections survive separate queries and parcels.
    @Override
    public boolean equals(Object o) {
        // Only a non-null id counts, so objects with a null id never compare equal, and hashCode
        // returns 0 for them.
        return o instanceof Knowledge && id != null && id.equals(((Knowledge) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or fields
        // shift into each other.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.parentId);
        dest.writeString(this.nodePath);
        dest.writeInt(this.subject);
        // writeValue records a type tag, so null boxed values survive the round trip.
        dest.writeValue(this.importance);
        dest.writeValue(this.difficulty);
        dest.writeString(this.description);
        dest.writeValue(this.usable);
        dest.writeValue(this.displayOrder);
        // -1 marks a null date; a date exactly one millisecond before the epoch would also come
        // back as null.
        dest.writeLong(this.modifyTime != null ? this.modifyTime.getTime() : -1);
        dest.writeLong(this.creationTime != null ? this.creationTime.getTime() : -1);
        // Stored as 1 or 0 and restored by testing for nonzero.
        dest.writeByte(this.hasChild ? (byte) 1 : (byte) 0);
    }

    protected Knowledge(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.parentId = in.readString();
        this.nodePath = in.readString();
        this.subject = in.readInt();
        this.importance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.difficulty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
        this.usable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayOrder = (Float) in.readValue(Float.class.getClassLoader());
        long tmpModifyTime = in.readLong();
        this.modifyTime = tmpModifyTime == -1 ? null : new Date(tmpModifyTime);
        long tmpCreationTime = in.readLong();
        this.creationTime = tmpCreationTime == -1 ? null : new Date(tmpCreationTime);
        this.hasChild = in.readByte() != 0;
    }
}
