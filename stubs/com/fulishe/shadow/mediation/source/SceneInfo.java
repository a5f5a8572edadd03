// Stand-in for the fulishe mediation's description of where an ad is asked for: keeps what it is
// given.
package com.fulishe.shadow.mediation.source;

public class SceneInfo {
    private int advSlotType;
    private String pgtype;
    private int orientation;

    public void setAdvSlotType(int advSlotType) {
        this.advSlotType = advSlotType;
    }

    public void setPgtype(String pgtype) {
        this.pgtype = pgtype;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

}
