/*
 * Fixed list of three subject names, filled in the constructor.
 */
package com.torravex.teacher.util;

import java.util.ArrayList;

final class SubjectList extends ArrayList<String> {
    SubjectList() {
        add("小学数学");
        add("初中数学");
        add("初中科学");
    }
}
