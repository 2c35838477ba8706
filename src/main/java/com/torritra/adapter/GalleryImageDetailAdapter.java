/*
 * Builds one full-screen ViewPager page per list entry, loading the 600-size image with the
 * 300-size image as a thumbnail. Each page shows a caption (gallery source) or a name (other
 * sources) under a two-line limit with a read more toggle. Expanding the text blurs the picture
 * behind it, and collapsing it restores that page's saved bitmap. Pages are created in
 * instantiateItem, removed in destroyItem and matched by their own root view, and no pager state
 * is saved.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.List;

public class GalleryImageDetailAdapter extends PagerAdapter {

    private Context context;
    private List<com.torritra.reponsemodels.List> image_list;
    private LayoutInflater inflater;
    private GeneralHelper generalHelper;
    /**
     * "gallery", compared case-insensitively, selects the gallery folder and the caption field;
     * any other value selects the custom_image folder and the name field.
     */
    private String from = "";
    /**
     * These two bitmaps are shared by every page and hold the last expanded page's pictures. Each
     * page keeps its own original bitmap for collapsing, so it restores its own picture.
     */
    private Bitmap orignalImage, blurred;

    public GalleryImageDetailAdapter(Context context, String from, List<com.torritra.reponsemodels.List> image_list) {

        this.context = context;
        this.image_list = image_list;
        this.from = from;
        inflater = LayoutInflater.from(context);
        generalHelper = new GeneralHelper(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // object is the root view returned by instantiateItem for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {

        // The list must be non-null here; instantiateItem checks for null but this method does
        // not.
        return image_list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View imageLayout = inflater.inflate(R.layout.single_image, view, false);
        assert imageLayout != null;

        final LinearLayout linReadMore = (LinearLayout) imageLayout.findViewById(R.id.linReadMore);
        final ImageView blurView = (ImageView) imageLayout.findViewById(R.id.blurView);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ivImage);
        final TextView txtCaption = (TextView) imageLayout.findViewById(R.id.txtCaption);
        final TextView txtReadMore = (TextView) imageLayout.findViewById(R.id.txtReadMore);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.section_image_placeholde_square);
        requestOptions.error(R.drawable.section_image_placeholde_square);

        // An entry that is null or has no file name gets the static placeholder and none of the
        // caption or blur wiring.
        if (image_list != null && image_list.get(position) != null && image_list.get(position).getImgFileName() != null) {

            String path;

            if (from.equalsIgnoreCase("gallery")) {

                path = "gallery";
            } else {

                path = "custom_image";
            }
            String image = "https://cdn.eventapp.example/" + path + "/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + image_list.get(position).getImgFileName();
            // The same file at two sizes; thumbnail() shows the 300 version first while the 600
            // version loads into the same view.
            String image1 = "https://cdn.eventapp.example/" + path + "/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/600/" + image_list.get(position).getImgFileName();

            // This is reset on each instantiate. Collapsing restores this page's own bitmap, kept
            // in pageOriginal, and leaves the image alone when none was saved.
            orignalImage = null;
            // A one-element array lets the anonymous listeners below write the bitmap while
            // capturing only a final local; each page call gets its own array.
            final Bitmap[] pageOriginal = new Bitmap[1];
            Glide.with(context).load(image1).thumbnail(Glide.with(context).load(image)).apply(requestOptions).into(imageView);

            txtCaption.setSelected(false);

            if (from.equalsIgnoreCase("gallery")) {

                if (image_list.get(position).getCaption() != null && !image_list.get(position).getCaption().equals("")) {

                    linReadMore.setVisibility(View.VISIBLE);
                    txtCaption.setVisibility(View.VISIBLE);
                    txtCaption.setText(image_list.get(position).getCaption().trim());
                } else {

                    linReadMore.setVisibility(View.GONE);
                    txtCaption.setVisibility(View.GONE);
                    txtCaption.setText("");
                }
            } else {

                // The name is trimmed before the empty check, so a name of only spaces hides the
                // caption area.
                if (image_list.get(position).getName() != null && !image_list.get(position).getName().trim().equals("")) {

                    linReadMore.setVisibility(View.VISIBLE);
                    txtCaption.setVisibility(View.VISIBLE);
                    txtCaption.setText(image_list.get(position).getName().trim());
                } else {

                    linReadMore.setVisibility(View.GONE);
                    txtCaption.setVisibility(View.GONE);
                    txtCaption.setText("");
                }
            }

            // Posting defers the check until the text has been laid out; before layout
            // getLineCount returns 0.
            txtCaption.post(new Runnable() {
                @Override
                public void run() {

                    // More than two lines clamps the caption to two and shows the toggle;
                    // otherwise the toggle stays hidden.
                    if (txtCaption.getLineCount() > 2) {

                        txtCaption.setMaxLines(2);
                        txtReadMore.setVisibility(View.VISIBLE);
                    } else {

                        txtReadMore.setVisibility(View.GONE);
                    }
                }
            });

            // The max line count tells the state: above 2 (set to Integer.MAX_VALUE when expanded)
            // means expanded, so the tap collapses; otherwise the tap expands and blurs.
            txtReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (txtCaption.getMaxLines() > 2) {

                        txtCaption.setMaxLines(2);
                        txtReadMore.setText("read more");

                        blurView.setVisibility(View.GONE);
                        try {

                            // Only a bitmap saved by this page's own expand is restored; if that
                            // expand failed, the image shown is left as it is.
                            if (pageOriginal[0] != null) {
                                imageView.setImageBitmap(pageOriginal[0]);
                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();
                        }
                    } else {

                        // Integer.MAX_VALUE lifts the line limit so the full caption shows, and
                        // the > 2 test above then reads this state as expanded.
                        txtCaption.setMaxLines(Integer.MAX_VALUE);
                        txtReadMore.setText("read less");

                        txtReadMore.setFocusableInTouchMode(true);
                        txtCaption.setFocusableInTouchMode(true);

                        try {

                            // This cast works only when the view holds a BitmapDrawable. Other
                            // drawable types throw, the exception is caught, and the image stays
                            // unblurred without the overlay while the caption still expands.
                            Bitmap source = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                            // The helper returns a blurred copy of the shown bitmap; the original
                            // is kept in pageOriginal so collapsing can put it back.
                            blurred = generalHelper.blurRenderScript(context, source, 10);
                            imageView.setImageBitmap(blurred);
                            orignalImage = source;
                            pageOriginal[0] = source;
                            blurView.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {

                            // Cleared so that a later collapse does not restore a bitmap from an
                            // earlier expand.
                            pageOriginal[0] = null;

                            ex.printStackTrace();
                        }
                    }
                }
            });

            // Tapping the blur overlay runs the same toggle as the read more text, so it collapses
            // an expanded caption.
            blurView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (txtCaption.getMaxLines() > 2) {

                        txtCaption.setMaxLines(2);
                        txtReadMore.setText("read more");

                        blurView.setVisibility(View.GONE);
                        try {

                            if (pageOriginal[0] != null) {
                                imageView.setImageBitmap(pageOriginal[0]);
                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();
                        }
                    } else {

                        txtCaption.setMaxLines(Integer.MAX_VALUE);
                        txtReadMore.setText("read less");

                        txtReadMore.setFocusableInTouchMode(true);
                        txtCaption.setFocusableInTouchMode(true);

                        try {

                            Bitmap source = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                            blurred = generalHelper.blurRenderScript(context, source, 10);
                            imageView.setImageBitmap(blurred);
                            orignalImage = source;
                            pageOriginal[0] = source;
                            blurView.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {

                            pageOriginal[0] = null;

                            ex.printStackTrace();
                        }
                    }
                }
            });
        } else {

            imageView.setImageResource(R.drawable.section_image_placeholde_square);
        }

        // Index 0 inserts the page before the existing children of the container.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The page key is the root view itself, so an identity check is all the pager needs.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
