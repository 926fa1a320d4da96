// Stand-in for the Maps SDK's OnMapReadyCallback; the ready call itself is dispatched by app.maps.MapCallbackStub.
package maps;

public interface OnMapReadyCallback {
}
