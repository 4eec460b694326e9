package com.torravex.teacher.greendao;

import b.a.a.g;

import java.util.Date;

/**
 * First argument is the column position used by readEntity; the last is the column name created in
 * createTable.
 */
public class knowledgeDao$Properties {
    public static final g id = new g(0, String.class, "id", true, "ID");
    public static final g name = new g(1, String.class, "name", false, "NAME");
    public static final g parentId = new g(2, String.class, "parent_id", false, "PARENT_ID");
    public static final g nodePath = new g(3, String.class, "nodePath", false, "NODE_PATH");
    public static final g subject = new g(4, int.class, "subject", false, "SUBJECT");
    public static final g importance = new g(5, Integer.class, "importance", false, "IMPORTANCE");
    public static final g difficulty = new g(6, Integer.class, "difficulty", false, "DIFFICULTY");
    public static final g description = new g(7, String.class, "description", false, "DESCRIPTION");
    public static final g isUsable = new g(8, Boolean.class, "is_usable", false, "IS_USABLE");
    public static final g displayOrder = new g(9, Float.class, "display_order", false, "DISPLAY_ORDER");
    public static final g modifyTime = new g(10, Date.class, "modify_time", false, "MODIFY_TIME");
    public static final g creationTime = new g(11, Date.class, "creation_time", false, "CREATION_TIME");
    public static final g hasChild = new g(12, boolean.class, "has_child", false, "HAS_CHILD");
}
