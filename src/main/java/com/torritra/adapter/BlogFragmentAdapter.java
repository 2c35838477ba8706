/*
 * Binds a list of blog entries to RecyclerView rows, with an optional progress row at the end for
 * paging. The constructor reads the fonts, the event color and the Glide placeholder options once.
 * onBindViewHolder fills each row's byline, title, description, image and tap-to-open link.
 * addLoadingFooter and removeLoadingFooter add or drop an empty model at the end of the list and
 * toggle isLoadingAdded, which getItemViewType reads to choose the loader layout for the last
 * position. The adapter keeps the caller's list object, so the caller's changes and the footer
 * methods act on the same list.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.List;

public class BlogFragmentAdapter extends RecyclerView.Adapter<BlogFragmentAdapter.MyViewHolder> {

    public GeneralHelper generalHelper;
    /**
     * Row data. While paging, the last element is the placeholder model added by addLoadingFooter.
     * A null entry is skipped during binding.
     */
    private List<com.torritra.reponsemodels.List> lists;
    private Typeface typefaceRegular, typefaceMedium;
    private int eventcolor;
    private RequestOptions requestOptions;
    private Activity activity;
    private Context context;
    /**
     * Should be true only while the footer placeholder is the last element, because
     * getItemViewType trusts this flag for the last position.
     */
    public boolean isLoadingAdded = false;
    public int section_type_id = -1;
    public View relSpeakerFragment;


    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public BlogFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, int section_type_id, List<com.torritra.reponsemodels.List> lists) {

        this.activity = activity;
        this.context = context;
        this.section_type_id = section_type_id;
        this.lists = lists;
        this.relSpeakerFragment = relSpeakerFragment;

        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        // Color.parseColor throws IllegalArgumentException when the stored preference is not a
        // parseable color, so construction fails in that case.
        eventcolor = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        // The same options serve every image load, showing the wide placeholder both while loading
        // and when a load fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
        requestOptions.error(R.drawable.section_image_placeholde_wide);

    }

    @NonNull
    @Override
    public BlogFragmentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any other view type, but getItemViewType only ever returns ITEM or
        // LOADING.
        BlogFragmentAdapter.MyViewHolder viewHolder = null;

        switch (viewType) {
            case ITEM:

                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_blog, parent, false);
                viewHolder = new BlogFragmentAdapter.MyViewHolder(viewItem);
                break;
            case LOADING:

                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new BlogFragmentAdapter.MyViewHolder(viewLoading);

                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Any exception thrown while binding is caught and printed, so the rest of that row's
        // steps are skipped.
        try {
            switch (getItemViewType(position)) {
                case ITEM:

                    // A null entry skips all binding for this row.
                    if (lists.get(position) != null) {

                        // Builds "By " and the trimmed name as two spans with different colors.
                        // For example, a name of "  Editor " shows as "By Editor".
                        if (lists.get(position).getName() != null && !lists.get(position).getName().equals("")) {
                            SpannableStringBuilder builder = new SpannableStringBuilder();

                            SpannableString str1 = new SpannableString("By ");
                            str1.setSpan(new ForegroundColorSpan(Color.parseColor("#DE000000")), 0, str1.length(), 0);
                            builder.append(str1);

                            SpannableString str2 = new SpannableString(lists.get(position).getName().trim());
                            str2.setSpan(new ForegroundColorSpan(Color.parseColor("#84000000")), 0, str2.length(), 0);
                            builder.append(str2);

                            holder.txtBlogBy.setText(builder, TextView.BufferType.SPANNABLE);
                            // The movement method makes any clickable spans respond to taps, and
                            // the transparent highlight hides the press tint.
                            holder.txtBlogBy.setMovementMethod(LinkMovementMethod.getInstance());
                            holder.txtBlogBy.setHighlightColor(Color.TRANSPARENT);

                            holder.txtBlogBy.setVisibility(View.VISIBLE);
                        } else {
                            // Clearing and hiding the view stops a recycled holder from showing
                            // the previous row's byline.
                            holder.txtBlogBy.setText("");
                            holder.txtBlogBy.setVisibility(View.GONE);
                        }

                        if (lists.get(position).getTitle() != null && !lists.get(position).getTitle().equals("")) {
                            holder.txtBlogTitle.setVisibility(View.VISIBLE);
                            // Newlines become <br> before HTML parsing, since the parser treats
                            // raw newlines as plain whitespace. For example, "A\nB" shows on two
                            // lines.
                            holder.txtBlogTitle.setText(Html.fromHtml(lists.get(position).getTitle().trim().replace("\n", "<br>")));
                        } else {
                            holder.txtBlogTitle.setText("");
                            holder.txtBlogTitle.setVisibility(View.GONE);
                        }

                        if (lists.get(position).getDescription() != null && !lists.get(position).getDescription().equals("")) {
                            holder.txtBlogDescription.setVisibility(View.VISIBLE);
                            holder.txtBlogDescription.setText(Html.fromHtml(lists.get(position).getDescription().trim().replace("\n", "<br>")));
                        } else {
                            holder.txtBlogDescription.setVisibility(View.GONE);
                            holder.txtBlogDescription.setText("");
                        }

                        // Bind blog image
                        String imgBlogUrlLocal = "";
                        // A URL is built only when a file name exists. Its path is made from the
                        // organizer id stored in preferences, a fixed 320 segment and the trimmed
                        // file name.
                        if (lists.get(position).getImgFileName() != null && !lists.get(position).getImgFileName().equals("")) {
                            imgBlogUrlLocal = "https://" + "cdn.eventapp.example/blog/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/320/" + lists.get(position).getImgFileName().trim();

                        }
                        // An empty URL means there is no image. The view is hidden and reset to
                        // the placeholder so a recycled holder drops the old picture.
                        if (!imgBlogUrlLocal.equals("")) {

                            holder.imgBlog.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(imgBlogUrlLocal)
                                    .apply(requestOptions)
                                    .into(holder.imgBlog);

                        } else {
                            holder.imgBlog.setVisibility(View.GONE);
                            holder.imgBlog.setImageResource(R.drawable.section_image_placeholde_wide);
                        }

                        // A non-empty link makes the whole row open it. Otherwise the listener is
                        // cleared so a recycled row does not keep a previous link.
                        if (lists.get(position).getAssign_link() != null && !lists.get(position).getAssign_link().equals(""))
                            holder.linBlogMain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The link is read at tap time from the position captured at
                                    // bind time, so it comes from whatever entry sits at that
                                    // index when tapped.
                                    String url = lists.get(position).getAssign_link().trim();
                                    // Open the assigned link
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    // startActivity throws when no app can handle the URI. That
                                    // exception is caught and printed here.
                                    try {
                                        context.startActivity(i);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        else
                            holder.linBlogMain.setOnClickListener(null);

                    }

                    break;

                case LOADING:
                    // The footer row gets a fixed background, and its progress bar is tinted with
                    // the event color read again from preferences.
                    holder.linBottomLoader.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception ex) {
            System.out.println("Something with exception:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (lists == null) ? 0 : lists.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM. Another position is LOADING only when it is the last index
        // and the footer flag is set. For example, with 11 elements and a footer, position 10 is
        // LOADING and 0 to 9 are ITEM. If the footer is the only element, position 0 is still
        // bound as ITEM.
        return (position == 0) ? ITEM : (position == lists.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /**
     * Appends an empty model and reports an insertion at the new last index, so RecyclerView adds
     * one loader row without rebinding the others.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);

    }


    /**
     * The flag is cleared first. Then the last element is removed whenever it is non-null, whether
     * or not it is the footer, so call this only while the footer is last.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        if (lists != null && lists.size() > 0) {
            int position = lists.size() - 1;
            com.torritra.reponsemodels.List result = lists.get(position);

            if (result != null) {
                lists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


    /**
     * One holder class serves both layouts. findViewById returns null for ids missing from the
     * inflated layout, so ITEM rows use the blog fields and LOADING rows use only linBottomLoader
     * and the progress bar.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBlog;
        TextView txtExpandText, txtBlogBy, txtBlogTitle, txtBlogDescription;
        LinearLayout linBlog, linBlogMain, linBottomLoader;
        ProgressBar progressBarSpearkerList;

        public MyViewHolder(View view) {
            super(view);

            imgBlog = (ImageView) view.findViewById(R.id.imgBlog);
            txtExpandText = (TextView) view.findViewById(R.id.txtExpandText);
            txtBlogBy = (TextView) view.findViewById(R.id.txtBlogBy);
            txtBlogTitle = (TextView) view.findViewById(R.id.txtBlogTitle);
            txtBlogDescription = (TextView) view.findViewById(R.id.txtBlogDescription);

            linBlog = (LinearLayout) view.findViewById(R.id.linBlog);
            linBlogMain = (LinearLayout) view.findViewById(R.id.linBlogMain);
            linBottomLoader = (LinearLayout) view.findViewById(R.id.linBottomLoader);

            // The progress bar field is looked up by the R.id.progressBar id in the loader layout.
            progressBarSpearkerList = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }
}
