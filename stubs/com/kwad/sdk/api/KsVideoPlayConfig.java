// Stand-in for the Kuaishou ad SDK's settings of a shown rewarded or full-screen video.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
