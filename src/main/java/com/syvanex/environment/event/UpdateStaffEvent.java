package com.syvanex.environment.event;

/**
 * A staff member changed.
 */
public class UpdateStaffEvent {
    /**
     * The id of the staff member that changed.
     */
    public String userId;

    public UpdateStaffEvent(String userId) {
        this.userId = userId;
    }
}
