// Stands for com.google.android.gms.ads.RequestConfiguration of play-services-ads (not served here): it only keeps the test device ids it is built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    private final List<String> testDeviceIds;

    // R8 names: a, b are the child-directed and under-age tags (-1: unspecified)
    public int a = -1;
    public int b = -1;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public RequestConfiguration(int childDirected, int underAge, String maxAdContentRating, List<String> testDeviceIds, PersonalizationState state) {
        this.a = childDirected;
        this.b = underAge;
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) {
                testDeviceIds.addAll(ids);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(new ArrayList<>(testDeviceIds));
        }
    }
}
