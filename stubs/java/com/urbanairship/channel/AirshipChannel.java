/*
 * Stand-in for the Urban Airship push SDK's channel: an id made once and the channel's tags, both
 * in memory.
 */
package com.urbanairship.channel;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class AirshipChannel {

    private final String id = UUID.randomUUID().toString();
    private final Set<String> tags = new LinkedHashSet<>();

    public String getId() {
        return id;
    }

    /** For the host side: the tags the app has subscribed to. */
    public synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    synchronized void change(String tag, boolean add) {
        if (add) {
            tags.add(tag);
        } else {
            tags.remove(tag);
        }
    }
}
