// Stand-in for the Maps SDK's GoogleMap.OnMyLocationButtonClickListener; its call is dispatched by MapCallbackStub.
package app.maps;

public interface MyLocationButtonClickListener {
}
