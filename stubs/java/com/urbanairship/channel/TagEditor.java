/*
 * Stand-in for the Urban Airship push SDK's tag editor: the changes are collected and take effect
 * together, in the order made, on apply().
 */
package com.urbanairship.channel;

import java.util.ArrayList;
import java.util.List;

public class TagEditor {

    private final AirshipChannel channel;
    private final List<String> changedTags = new ArrayList<>();
    private final List<Boolean> added = new ArrayList<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public TagEditor addTag(String tag) {
        changedTags.add(tag);
        added.add(true);
        return this;
    }

    public TagEditor removeTag(String tag) {
        changedTags.add(tag);
        added.add(false);
        return this;
    }

    public void apply() {
        for (int i = 0; i < changedTags.size(); i++) {
            channel.change(changedTags.get(i), added.get(i));
        }
        changedTags.clear();
        added.clear();
    }
}
