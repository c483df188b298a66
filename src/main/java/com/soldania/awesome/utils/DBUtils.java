package com.soldania.awesome.utils;

import android.content.Context;

import com.soldania.awesome.DB.AwesomeDB;
import com.soldania.awesome.bean.CitySpace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Seeds the city table of AwesomeDB.
 */
public class DBUtils {

    /**
     * Inserts every row of assets/cities.txt ("id,pid,area_name" per line): provinces under pid
     * "1", their cities under the province id, and a "不限" (no city filter) entry under pid "1"
     * whose only child is again "不限". Called once, on the first launch.
     */
    public static void setCitySpace(Context context) {
        List<CitySpace> citySpaces = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("cities.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                if (parts.length != 3) {
                    continue;
                }
                CitySpace citySpace = new CitySpace();
                citySpace.setId(parts[0]);
                citySpace.setPid(parts[1]);
                citySpace.setArea_name(parts[2]);
                citySpaces.add(citySpace);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AwesomeDB.getAwesomeDB(context).insertCitySpaces(citySpaces);
    }
}
