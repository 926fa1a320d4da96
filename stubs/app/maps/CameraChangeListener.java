// Stand-in for the Maps SDK's GoogleMap.OnCameraChangeListener; its call is dispatched by MapCallbackStub.
package app.maps;

public interface CameraChangeListener {
}
