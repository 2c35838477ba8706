/*
 * Shows FAQ entries as an accordion in a RecyclerView: each row shows an HTML-formatted question,
 * and tapping it reveals the HTML answer while collapsing the previously open row. The open row's
 * index is kept in mExpandedPosition. previousExpandedPosition records the last row bound as open,
 * so that a tap can refresh both the old and the new row. Paging uses a loading footer:
 * addLoadingFooter appends an empty Faq and sets isLoadingAdded so that getItemViewType draws the
 * last row as a spinner, and removeLoadingFooter takes it off again.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.MyTagHandler;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Faq;

import java.util.List;

/**
 * Adapter that keeps the caller's list reference and adds and removes the footer placeholder on
 * that same list object.
 */
public class FAQFragmentAdapter extends RecyclerView.Adapter<FAQFragmentAdapter.MyViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Activity activity;
    private Context context;
    private List<Faq> faqs;
    private AllApiCalls allApiCalls;

    public GeneralHelper generalHelper;

    /**
     * The event colour is read once here for the expand icon tint, while the spinner branch reads
     * it from preferences again on each bind.
     */
    private String EVENT_COLOR;
    private Typeface typefaceRegular, typefaceMedium;
    private BodyParameterClass bodyParameterClass;
    public boolean isLoadingAdded = false;
    /**
     * -1 means no row is open; otherwise it holds the index of the single open row.
     */
    private int mExpandedPosition = -1;
    /**
     * Holds the index of the last row bound as open; at -1 no row has yet been bound open.
     */
    private int previousExpandedPosition = -1;

    public FAQFragmentAdapter(Activity activity, Context context, List<Faq> faqs) {
        this.activity = activity;
        this.context = context;
        this.faqs = faqs;

        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);

        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        MyViewHolder myViewHolder = null;
        View v;
        switch (viewType) {
            case ITEM:
                // The item layout is inflated without a parent root, unlike the footer below,
                // which is inflated against the parent without being attached.
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_layout_faq, null);
                myViewHolder = new MyViewHolder(v);
                break;

            case LOADING:
                v = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, viewGroup, false);
                myViewHolder = new MyViewHolder(v);
                break;
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    if (faqs.get(position) != null) {
                        holder.tvQuestionFaq.setTypeface(typefaceMedium);
                        holder.tvAnswerFaq.setTypeface(typefaceRegular);

                        if (faqs.get(position).getQuestion() != null) {
                            // The question is always parsed with the plain fromHtml overload,
                            // while the answer below switches overloads by API level; both pass
                            // MyTagHandler for tags that Html does not handle itself.
                            holder.tvQuestionFaq.setText(Html.fromHtml(faqs.get(position).getQuestion(), null, new MyTagHandler()));
                        }

                        if (faqs.get(position).getAnswer() != null) {
                            String answer = "";

                            // An empty answer stays "" and produces empty text in the answer view.
                            if (!faqs.get(position).getAnswer().isEmpty()) {
                                answer = faqs.get(position).getAnswer();

                                // A trailing newline is removed from the answer before it is parsed.
                                if (answer.contains("\n")) {
                                    if(answer.endsWith("\n")) {
                                        // Only one trailing newline is removed, so "Yes\n\n"
                                        // becomes "Yes\n", and the trim() below strips the rest.
                                        answer = answer.substring(0, answer.length() - 1).toString();
                                    }
                                }
                            }

                            // API 24 and above use the overload that takes FROM_HTML_MODE_LEGACY,
                            // and older versions use the three-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                holder.tvAnswerFaq.setText(Html.fromHtml(answer.trim(), Html.FROM_HTML_MODE_LEGACY, null, new MyTagHandler()));
                            else
                                holder.tvAnswerFaq.setText(Html.fromHtml(answer.trim(), null, new MyTagHandler()));
                        }

                        /*We're saving this boolean. We'll need it further into our code.*/
                        /*Now we'll change the visibility of our both layouts based on isExpanded.
                         * So, when the card is collapsed, isExpanded will be false. And so, android:visibility of rowAnswer will be set to gone.
                         * But, when the card is expanded, isExpanded will be true. And thus, android:visibility of rowAnswer will be set to visible.*/

                        final boolean isExpanded = position == mExpandedPosition;
                        holder.rowAnswer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                        // The activated state lets state-list drawables on the row react to
                        // whether it is open.
                        holder.itemView.setActivated(isExpanded);

                        if (isExpanded) {
                            // An open row gets the collapse background and a minus icon, and a
                            // closed row gets white and a plus icon; both are tinted with the
                            // event colour.
                            holder.rowQuestion.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
                            holder.ivFaqIcon.setColorFilter(Color.parseColor(EVENT_COLOR));
                            holder.ivFaqIcon.setImageResource(R.drawable.minus_faq);
                        } else {
                            holder.rowQuestion.setBackgroundColor(context.getResources().getColor(R.color.white));
                            holder.ivFaqIcon.setColorFilter(Color.parseColor(EVENT_COLOR));
                            holder.ivFaqIcon.setImageResource(R.drawable.plus_faq);
                        }

                        // Updated only while the open row is being bound, so the value reflects
                        // the most recent bind of an open row.
                        if (isExpanded)
                            previousExpandedPosition = position;

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /*ITEM click event.
                                 * On click, we are saving the position of the item that has been clicked.
                                 * We need to save this so that we can collapse the item when any other item is clicked after expanding this one.*/
                                /*If the clicked item is already expanded, set position as -1. So, notifyItemChanged() will collapse it.
                                 * If the item has not been expanded, expand the clicked item by passing it's position to the mExpandedPosition*/
                                mExpandedPosition = isExpanded ? -1 : position;
                                /*notifyItemChanged(previousExpandedPosition) collapses the item that was expanded before.*/
                                notifyItemChanged(previousExpandedPosition);
                                // isExpanded is the value from bind time. For example, with row 2
                                // open, a tap on row 5 sets mExpandedPosition to 5 and refreshes
                                // rows 2 and 5; row 2 rebinds closed and row 5 rebinds open, which
                                // sets previousExpandedPosition to 5.
                                notifyItemChanged(position);
                            }
                        });
                    }
                    break;

                case LOADING:
                    // The spinner is made visible explicitly on every footer bind and tinted with
                    // the event colour using SRC_IN.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }

        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return faqs == null ? 0 : faqs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is always an item; otherwise only the last row is LOADING, and only while
        // isLoadingAdded is set.
        return (position == 0) ? ITEM : ((position == faqs.size() - 1 && isLoadingAdded) ? LOADING : ITEM);
    }

    /*Pagination helpers --------------------------------------------------------------------------------------------*/

    public void addLoadingFooter() {
        // The flag is set before the insert so that the new last row already reports LOADING when
        // it is bound.
        isLoadingAdded = true;
        faqs.add(new Faq());
        notifyItemInserted(faqs.size() - 1);
    }

    public void removeLoadingFooter() {
        // The flag is cleared first; the last entry is then removed whenever it is non-null, and
        // the empty Faq placeholder always is.
        isLoadingAdded = false;

        if (faqs != null && faqs.size() > 0) {
            int position = faqs.size() - 1;
            Faq result = faqs.get(position);

            if (result != null) {
                faqs.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /*View Holder Class ---------------------------------------------------------------------------------------------*/

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        ImageView ivFaqIcon;
        TextView tvQuestionFaq, tvAnswerFaq;
        TableRow rowQuestion, rowAnswer;

        /**
         * One holder class serves both layouts; views missing from the inflated layout come back
         * as null from findViewById.
         */
        public MyViewHolder(View v) {
            super(v);
            ivFaqIcon = (ImageView) v.findViewById(R.id.ivFaqIcon);
            tvQuestionFaq = (TextView) v.findViewById(R.id.tvQuestionFaq);
            tvAnswerFaq = (TextView) v.findViewById(R.id.tvAnswerFaq);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

            rowQuestion = (TableRow) v.findViewById(R.id.rowQuestion);
            rowAnswer = (TableRow) v.findViewById(R.id.rowAnswer);
        }
    }
}
