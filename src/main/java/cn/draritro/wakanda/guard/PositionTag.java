package cn.draritro.wakanda.guard;

public enum PositionTag {
    DOMESTIC("domestic"),
    OVERSEAS("overseas");

    public String tag = "domestic";

    PositionTag(String tag){
        this.tag = tag;
    }
}
