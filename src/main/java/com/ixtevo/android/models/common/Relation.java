/*
 * Pairs a relation id and name with a selection flag. Relations sort by a CollationKey made once
 * from the name with the Collator passed in, which gives locale-aware ordering.
 */
package com.ixtevo.android.models.common;

import java.text.CollationKey;
import java.text.Collator;

public class Relation implements Comparable<Relation>{

    private boolean isSelected;
    private int relationID;
    private String relationName;
    /**
     * Fixed at construction, so renaming through setRelationName does not change the sort order;
     * the name-only constructor leaves it null.
     */
    private final CollationKey key;

    public Relation(Collator collator, int relationID, String relationName){
        super();
        this.relationID = relationID;
        this.relationName = relationName;
        key = collator.getCollationKey(relationName);

    }

    public Relation(String relationName){
        super();
        this.setRelationName(relationName);
        key = null;
    }

    public int getRelationID(){
        return this.relationID;
    }
    public String getRelationName(){
        return this.relationName;
    }

    public  boolean isSelected(){
        return this.isSelected;
    }

    public void setRelationID(int relationID){
        this.relationID = relationID;
    }

    public void setRelationName(String relationName){
        this.relationName = relationName;
    }

    public void setSelected(boolean isSelected){
        this.isSelected = isSelected;
    }

    @Override
    public String toString(){
        return this.relationName;
    }

    @Override
    public int compareTo(Relation compareRelation) {
        return this.key.compareTo(compareRelation.key);
    }
}
