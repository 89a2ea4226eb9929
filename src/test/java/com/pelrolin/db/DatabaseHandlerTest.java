/*
 * Checks DatabaseHandler.getHistory paging. The first argument is an offset, a page holds at most
 * nine rows newest first, and only rows of the requested type count. Twelve audio rows, a0 to a11,
 * give pages of nine and three. The one video row inserted among them shows up only under type 1.
 */
package com.pelrolin.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    static List<String> titles(List<History_list> rows) {
        List<String> t = new ArrayList<>();
        for (History_list r : rows) t.add(r.getTitle());
        return t;
    }

    @Test
    public void pagesOfNineNewestFirstOfOneType() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 12; i++) {
            db.addHistory("a" + i, "/a" + i, "00:01", 0);
            if (i == 5) db.addHistory("v", "/v", "00:02", 1);
        }
        assertEquals(List.of("a11", "a10", "a9", "a8", "a7", "a6", "a5", "a4", "a3"), titles(db.getHistory(0, 0)));
        assertEquals(List.of("a2", "a1", "a0"), titles(db.getHistory(9, 0)));
        assertEquals(List.of("v"), titles(db.getHistory(0, 1)));
        assertEquals(List.of(), titles(db.getHistory(1, 1)));
    }
}
