/*
 * Shows the map. When the intent carries a location, it centres and zooms the map there and adds a
 * single pin. The degree strings become microdegrees for GeoPoint, and PinOverlay hands its one
 * item to the overlay through size and createItem when populate runs.
 */
package com.selvonor.android;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * Map screen. Given the extras "latitude" and "longitude" (strings, as ArticleActivity puts
 * them) it centres the map on that point and marks it with map_pin; without them it shows the
 * map as it stands.
 **/
public class GuideMapActivity extends MapActivity
{
	private static final int STREET_ZOOM = 17;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.map);
		
		MapView mapView = (MapView)findViewById(R.id.mainmap);
		Bundle extras = getIntent().getExtras();
		
		// Without a latitude extra, the map keeps its default centre and zoom and gets no overlay.
		if(extras != null && extras.getString("latitude") != null){
			// Example: "1.5" × 1E6 gives 1500000. Rounding instead of truncating keeps the right
			// value when a floating-point product lands just under a whole number.
			GeoPoint point = new GeoPoint(
				(int)Math.round(Double.parseDouble(extras.getString("latitude")) * 1E6),
				(int)Math.round(Double.parseDouble(extras.getString("longitude")) * 1E6));
			
			MapController controller = mapView.getController();
			controller.setCenter(point);
			controller.setZoom(STREET_ZOOM);
			
			Drawable pin = getResources().getDrawable(R.drawable.map_pin);
			mapView.getOverlays().add(new PinOverlay(pin, point));
		}
	}
	
	@Override
	protected boolean isRouteDisplayed(){
		return false;
	}
	
	/**
	 * The one pin on the map
	 **/
	private static class PinOverlay extends ItemizedOverlay<OverlayItem>
	{
		private final OverlayItem item;
		
		PinOverlay(Drawable pin, GeoPoint point){
			super(boundCenterBottom(pin));
			item = new OverlayItem(point, null, null);
			item.setMarker(pin);
			// populate must come after item is set, because it calls size and createItem to read
			// the items in.
			populate();
		}
		
		@Override
		protected OverlayItem createItem(int i){
			return item;
		}
		
		@Override
		public int size(){
			return 1;
		}
	}
}
