// Stand-in for the R8 enum-unboxing helper of MapsInitializer.Renderer: the int form (ordinal + 1) back to the ordinal.
package enums;

public final class RendererSwitch {
    private RendererSwitch() {
    }

    public static int ordinal(int renderer) {
        return renderer - 1;
    }
}
