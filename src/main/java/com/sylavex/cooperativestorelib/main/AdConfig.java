/*
 * A data holder filled by Gson as part of NewsConfig. Each name in sort picks which Source field
 * the next step of an ad chain reads. Each Source carries one Position per ad placement. Readers
 * treat a null Source or Position, or an empty advertId, as a source to skip.
 */
package com.sylavex.cooperativestorelib.main;

import java.util.List;

/**
 * The ad setup the news provider sends with each config: the order in which sources are tried
 * and each source's positions (feed, web page feed, rewarded video, full-screen video).
 */
public class AdConfig {
    /** Source names in the order they are tried: "ks", "gdt", "csj", "df", "pj", "smb". */
    public List<String> sort;
    public Source ks;
    public Source gdt;
    /** The "csj" source. */
    public Source cjs;
    public Source pj;
    public Source df;
    public Source smb;

    public static class Source {
        /** The source's app id, used when its SDK is set up. */
        public String appId;
        public Position configFlow;
        public Position configFlowTu;
        public Position configVideo;
        public Position configFullScreen;
    }

    public static class Position {
        public String advertId;
        /** The mediation's slot name ("df"). */
        public String advertIdentify;
    }
}
