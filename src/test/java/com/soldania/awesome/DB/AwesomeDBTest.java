/*
 * Robolectric test of AwesomeDB's city table. It stores CitySpace rows that carry an id and a
 * parent id, and reads the children back by parent id. It then checks that a batch holding an
 * already stored id throws SQLException, and that a later batch is still stored.
 */
package com.soldania.awesome.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.SQLException;

import com.soldania.awesome.bean.CitySpace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AwesomeDBTest {

    /**
     * Only id, parent id and name are set; the test reads nothing else.
     */
    private static CitySpace city(String id, String pid, String name) {
        CitySpace c = new CitySpace();
        c.setId(id);
        c.setPid(pid);
        c.setArea_name(name);
        return c;
    }

    @Test
    public void storedRowsComeBackUnderTheirParent() {
        AwesomeDB db = AwesomeDB.getAwesomeDB(RuntimeEnvironment.getApplication());
        db.insertCitySpaces(Arrays.asList(city("2", "1", "辽宁"), city("3", "2", "沈阳"), city("4", "2", "大连")));

        // getAllCitys looks rows up by parent id. "1" matches only 辽宁, and 辽宁's id "2" matches 沈阳
        // and 大连. "9" matches nothing and gives an empty list, not null.
        List<CitySpace> provinces = db.getAllCitys("1");
        assertEquals(1, provinces.size());
        assertEquals("辽宁", provinces.get(0).getArea_name());
        assertEquals(2, db.getAllCitys(provinces.get(0).getId()).size());
        assertEquals(0, db.getAllCitys("9").size());

        // A list with an id already stored fails as a whole, and the database takes the next list.
        try {
            db.insertCitySpaces(Arrays.asList(city("5", "2", "鞍山"), city("2", "1", "辽宁")));
            fail();
        } catch (SQLException expected) {
        }
        db.insertCitySpaces(Arrays.asList(city("6", "2", "抚顺")));
        // 3 = 沈阳, 大连 and 抚顺. 鞍山 comes from the batch that threw, so it must not have been kept.
        assertEquals(3, db.getAllCitys("2").size());
    }
}
