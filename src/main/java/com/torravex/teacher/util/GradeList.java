package com.torravex.teacher.util;

import java.util.ArrayList;

final class GradeList extends ArrayList<Integer> {

    GradeList() {
        add(102);
        add(202);
        add(206);
    }

}
