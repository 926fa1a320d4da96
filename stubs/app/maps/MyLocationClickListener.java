// Stand-in for the Maps SDK's GoogleMap.OnMyLocationClickListener; its call is dispatched by MapCallbackStub.
package app.maps;

public interface MyLocationClickListener {
}
