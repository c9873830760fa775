// Stand-in for the Reyun Tracking SDK's init parameters, which no registry here serves.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}
