/*
 * Shows a single sent-meeting card with the same fonts, event color and collapsible description as
 * a request card, but with the status label and the accept/reject row hidden. No click listeners
 * are set, so the card is display-only.
 */
package com.torritra.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

public class SentMeetingsFragment extends Fragment {

    private View rootView;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceMedium;
    private CircularImageView ivProfilePhoto;
    private TextView tvDate, tvName, tvDesignation, tvDescription, tvStatus;
    private Button btnReject, btnAccept;
    private TableRow rowRequests;
    private String EVENT_COLOR;

    public SentMeetingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sent_meetings, container, false);
        tvDate = rootView.findViewById(R.id.tvDate);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        tvName = rootView.findViewById(R.id.tvName);
        tvDesignation = rootView.findViewById(R.id.tvDesignation);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        ivProfilePhoto = rootView.findViewById(R.id.ivProfilePhoto);
        btnReject = rootView.findViewById(R.id.btnReject);
        btnAccept = rootView.findViewById(R.id.btnAccept);
        rowRequests = rootView.findViewById(R.id.rowRequests);

        // getContext is non-null only while the fragment is attached, which holds during
        // onCreateView.
        this.generalHelper = new GeneralHelper(getContext());
        this.typefaceRegular = this.generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        this.typefaceMedium = this.generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

        tvDate.setTypeface(typefaceRegular);
        tvStatus.setTypeface(typefaceRegular);
        tvName.setTypeface(typefaceRegular);
        tvDesignation.setTypeface(typefaceRegular);
        tvDescription.setTypeface(typefaceRegular);

        btnReject.setTypeface(typefaceMedium);
        btnAccept.setTypeface(typefaceMedium);

        // A sent meeting is awaiting the other side, so the action row and status label are
        // removed from layout rather than just made invisible.
        rowRequests.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);

        // Deferred until after layout so the real line count is available; descriptions over two
        // lines get the "... More" expander.
        tvDescription.post(new Runnable() {
            @Override
            public void run() {
                if(tvDescription.getLineCount() > 2)
                    GeneralHelper.makeTextViewResizable(tvDescription, 2, "... More", true);
            }
        });

        // The saved color must parse with Color.parseColor (e.g. "#RRGGBB"), otherwise
        // IllegalArgumentException is thrown during view creation.
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        tvDate.setTextColor(Color.parseColor(EVENT_COLOR));
        btnReject.setTextColor(Color.parseColor(EVENT_COLOR));
        btnAccept.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        return rootView;
    }
}
