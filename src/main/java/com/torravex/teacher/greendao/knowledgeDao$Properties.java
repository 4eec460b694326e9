package com.torravex.teacher.greendao;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * First argument is the column position used by readEntity; the last is the column name created in
 * createTable.
 */
public class knowledgeDao$Properties {
    public static final Property id = new Property(0, String.class, "id", true, "ID");
    public static final Property name = new Property(1, String.class, "name", false, "NAME");
    public static final Property parentId = new Property(2, String.class, "parent_id", false, "PARENT_ID");
    public static final Property nodePath = new Property(3, String.class, "nodePath", false, "NODE_PATH");
    public static final Property subject = new Property(4, int.class, "subject", false, "SUBJECT");
    public static final Property importance = new Property(5, Integer.class, "importance", false, "IMPORTANCE");
    public static final Property difficulty = new Property(6, Integer.class, "difficulty", false, "DIFFICULTY");
    public static final Property description = new Property(7, String.class, "description", false, "DESCRIPTION");
    public static final Property isUsable = new Property(8, Boolean.class, "is_usable", false, "IS_USABLE");
    public static final Property displayOrder = new Property(9, Float.class, "display_order", false, "DISPLAY_ORDER");
    public static final Property modifyTime = new Property(10, Date.class, "modify_time", false, "MODIFY_TIME");
    public static final Property creationTime = new Property(11, Date.class, "creation_time", false, "CREATION_TIME");
    public static final Property hasChild = new Property(12, boolean.class, "has_child", false, "HAS_CHILD");
}
