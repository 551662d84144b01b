/*
 * Declares the two write operations for measurement_details: inserting a list of rows and deleting
 * all rows.
 */
package com.bralavo.annapurtiatm.dao;

import com.bralavo.annapurtiatm.entity.MeasurementDetails;

import java.util.List;

public abstract class MeasurementDetailsDao {


    public abstract void insert( List<MeasurementDetails> measurementDetails );

    public abstract int deleteAll();
}
