// Stand-in for the Maps SDK's OnMapsSdkInitializedCallback; the renderer comes as an int (ordinal + 1).
package maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(int renderer);
}
