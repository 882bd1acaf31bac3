package com.syvanex.environment.event;

/**
 * A topic was deleted.
 */
public class DeleteTopicEvent {
    /**
     * topicId is text; compare it with equals, not ==.
     */
    public String topicId;

    public DeleteTopicEvent(String topicId) {
        this.topicId = topicId;
    }
}
