/*
 * Map fragment that lays a transparent, full-size FrameLayout over the map view. The overlay
 * reports each touch down and touch up to a single listener and still passes every event on to the
 * map. The listener gets no event data, only one call per down or up, and it is read from the
 * fragment each time a touch arrives.
 */
package com.syrofen.megosegment.segment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment
{
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent, Bundle savedInstanceState)
    {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);



        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setListener(OnTouchListener listener)
    {
        mListener = listener;
    }

    public interface OnTouchListener
    {
        public abstract void onTouch();
    }

    public class TouchableWrapper extends FrameLayout
    {
        public TouchableWrapper(Context context) {
            super(context);
        }

        /**
         * Returning the super result keeps the map's own gestures working; moves and other actions
         * are not reported.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    mListener.onTouch();

            }

            return super.dispatchTouchEvent(event);
        }
    }
}
