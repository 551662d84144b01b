/*
 * Declares the fps_details operations: bulk insert, clearing the table, deleting rows by fps code
 * and reading a single row.
 */
package com.bralavo.annapurtiatm.dao;

import com.bralavo.annapurtiatm.entity.FpsDetails;

import java.util.List;

public abstract class FpsDetailsDao  {


    public abstract void insert( List<FpsDetails> fpsDetails );

    public abstract int deleteAll();

    public abstract int deleteDuplicateFps(String fpsCode);

    public abstract FpsDetails getFpsDetails();

}
