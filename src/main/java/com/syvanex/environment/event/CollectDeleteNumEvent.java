package com.syvanex.environment.event;

/**
 * How many collections of a kind are chosen, and their ids.
 */
public class CollectDeleteNumEvent {
    public int type;
    public int num;
    /**
     * ids is a single String; keep num equal to how many ids it names.
     */
    public String ids;

    public CollectDeleteNumEvent(int type, int num, String ids) {
        this.type = type;
        this.num = num;
        this.ids = ids;
    }
}
