package camera;

/** The camera-idle listener's target: the map whose camera it reads (kind 15). */
public final class MapHolder {
    public final int kind;
    public final Object map;

    public MapHolder(int kind, Object map) {
        this.kind = kind;
        this.map = map;
    }
}
