/*
 * Declares access to member rows: bulk insert, clearing them, and lookups by rcNo that return
 * either plain MemberDetails rows or MemberWithRelation results.
 */
package com.bralavo.annapurtiatm.dao;

import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.roomRelations.MemberWithRelation;

import java.util.List;

public abstract class MemberDetailsDao {


    public abstract void insert(List<MemberDetails> memberDetails);

    public abstract int deleteAll();

    public abstract List<MemberWithRelation> getMemberWithRelation(String rcNo);

    public abstract List<MemberDetails> getMembers(String rcNo);

}
