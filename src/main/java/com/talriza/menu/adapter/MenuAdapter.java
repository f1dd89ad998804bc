/*
 * Feeds a three-level navigation drawer from an Appfunctions configuration: Navigation entries,
 * their NavigationChild entries and those entries' NavigationSubChild entries. The inherited
 * SwiftAdapter callbacks ask this class for counts per level, create one holder type per level
 * from the same row layout, and bind titles, icons and indentation. Tapping a row that has
 * children toggles it through the inherited open/close methods and remembers it in categoryIndex
 * or subCategoryIndex, so the earlier one can be closed. Tapping a row without children reports
 * its boxid, pagetype and title to the ICategoryClick listener.
 */
package com.talriza.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriza.R;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.beans.Appfunctions;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.beans.NavigationChild;
import com.syrofen.megobase.beans.NavigationSubChild;
import com.squareup.picasso.Picasso;

public class MenuAdapter extends SwiftAdapter<MenuAdapter.ViewHolder> {
    private Context context;
    /**
     * Tree being shown, read on every count and bind call and replaced as a whole by setData.
     */
    private Appfunctions mConfig;
    private LayoutInflater layoutInflater;
    private ICategoryClick iCategoryClick;
    private AuthorisedPreference authorisedPreference;
    /**
     * Index of the category row last expanded by a tap, kept so it can be closed and its arrow
     * reset when another category is tapped; subCategoryIndex does the same for second-level rows.
     */
    private ItemIndex categoryIndex;
    private ItemIndex subCategoryIndex;
    /**
     * Only the two-argument constructor sets this; when it is null, a tap cannot reach the
     * previously opened row's view to reset its arrow, though that section is still closed.
     */
    private LinearLayoutManager mLinearLayoutManager;

    public MenuAdapter(Context context) {
        this.context = context;
        // Placeholder configuration until setData supplies the real one.
        mConfig = new Appfunctions();
        authorisedPreference = new AuthorisedPreference(context);
        layoutInflater = LayoutInflater.from(context);
    }

    public MenuAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        this(context);
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public void setData(Appfunctions mConfig) {
        // Calls the inherited closeAll before swapping the tree, then notifyDataSetChanged so
        // every row rebinds against the new navigation list.
        this.closeAll();
        this.mConfig = mConfig;
        this.notifyDataSetChanged();
    }

    @Override
    public int getNumberOfLvl1Sections() {
        return mConfig.navigation.size();
    }

    @Override
    public ViewHolder onCreateLvl1SectionViewHolder(ViewGroup parent) {
        // All three levels inflate the same layout; the distinct holder subclasses let each onBind
        // method recognise its own level through instanceof.
        return new CategoryViewHolder(layoutInflater.inflate(R.layout.maxim_category_menu_item, parent, false));
    }

    @Override
    public void onBindLvl1Section(final ViewHolder holder, final ItemIndex index) {
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder holderr = (CategoryViewHolder) holder;
            final Navigation navigation = mConfig.navigation.get(index.lvl1Section);
            // A title may contain a run of three spaces: the row shows only the text before the
            // first run, while the title passed on a click has every run removed. For example
            // "Cakes   Fresh" shows "Cakes" and reports "CakesFresh".
            String str=navigation.pagetitle;
            String str1;
            if(str.contains("   ")){
                str1=navigation.pagetitle.substring(0,navigation.pagetitle.indexOf("   "));
               str=str.replace("   ","");
            }else{
                str1=str;

            }
            System.out.println("MenuAdapter.onBindLvl1Section newstr "+str1+"<<< "+str);
            String imageurl = navigation.icon;
            // Picasso rejects an empty path, so an empty icon value is swapped for a non-empty
            // string before loading.
            if (imageurl.equals(""))
                imageurl = "NA";

            Picasso.with(context).load(imageurl).resize(30, 30).into(holderr.title_icon);

            holderr.title.setText(str1);

            System.out.println("MenuAdapter.onBindLvl1Section page title="+str);
            // The arrow is shown only for categories with children, and setOpen rotates it to the
            // current open state because holders are recycled between rows.
            if (navigation.navigationChild != null && navigation.navigationChild.size() > 0) {
                holderr.expand.setVisibility(View.VISIBLE);
                holderr.setOpen(index);
            } else {
                holderr.expand.setVisibility(View.GONE);
            }

            final String finalTitle = str;
            holderr.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigation.navigationChild != null && navigation.navigationChild.size() > 0) {
                        // If an earlier tap left a category open, its arrow is reset and, when the
                        // stored index is a different object from this one, that category is
                        // closed, so opening a new category collapses the previous one.
                        if (categoryIndex != null && isLvl1SectionOpened(categoryIndex.lvl1Section)) {
                            if (mLinearLayoutManager != null) {
                                // the previously opened row may be scrolled out of view
                                View openedView = mLinearLayoutManager.findViewByPosition(categoryIndex.position);
                                if (openedView != null)
                                    openedView.findViewById(R.id.nav_expand).setRotation(0f);
                            }
                            if (categoryIndex != index)
                                openCloseLvl1Section(categoryIndex);
                        }
                        // Then toggles the tapped category, turns its own arrow to match and
                        // records it as the open one.
                        openCloseLvl1Section(index);
                        holderr.setOpen(index);
                        categoryIndex = index;
                    } else {
                        // Leaf categories report their boxid, pagetype and cleaned title; with no
                        // listener set the tap does nothing.
                        if (iCategoryClick != null) {
                            iCategoryClick.onClick(holder, navigation.boxid, navigation.pagetype, finalTitle);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getNumberOfLvl2SectionsForSection(int sectionIndex) {
        Navigation navigation = mConfig.navigation.get(sectionIndex);
        // A category whose child list is null counts as having no second-level rows.
        return navigation.navigationChild == null ? 0 : navigation.navigationChild.size();
    }

    @Override
    public ViewHolder onCreateLvl2SectionViewHolder(ViewGroup parent) {
        return new SubCategoryViewHolder(layoutInflater.inflate(R.layout.maxim_category_menu_item, parent, false));
    }

    @Override
    public void onBindLvl2Section(final ViewHolder holder, final ItemIndex index) {
        if (holder instanceof SubCategoryViewHolder) {
            final SubCategoryViewHolder holderr = (SubCategoryViewHolder) holder;
            final Navigation navigation = mConfig.navigation.get(index.lvl1Section);
            final NavigationChild navigationChild = navigation.navigationChild.get(index.lvl2Section);

            // A left padding of 50 indents second-level rows; third-level rows use 70, and
            // top-level rows leave the layout's padding unchanged.
            holderr.linear_main_nav_drawer.setPadding(50, 10, 10, 10);

            // Second- and third-level rows show the parent category's icon, not one of their own.
            String imageurl = navigation.icon;
            if (imageurl.equals(""))
                imageurl = "NA";

            Picasso.with(context).load(imageurl).resize(30, 30).into(holderr.title_icon);

            String str=navigationChild.pagetitle;
            String str1;
            if(str.contains("   ")){
                str1=navigationChild.pagetitle.substring(0,navigationChild.pagetitle.indexOf("   "));
                str=str.replace("   ","");
            }else{
                str1=str;

            }
            System.out.println("MenuAdapter.onBindLvl2Section str "+str1+"<<"+str);

            holderr.title.setText(str1);

            if (navigationChild.navigationSubChild != null && navigationChild.navigationSubChild.size() > 0) {
                holderr.expand.setVisibility(View.VISIBLE);
                holderr.setOpen(index);
            } else {
                holderr.expand.setVisibility(View.GONE);
            }

            final String finalTitle = str;
            holderr.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigationChild.navigationSubChild != null && navigationChild.navigationSubChild.size() > 0) {
                        // Same close-the-previous logic as for categories, but the open check uses
                        // both section indices, so opening one sub-category collapses the one
                        // opened before it.
                        if (subCategoryIndex != null && isLvl2SectionOpened(subCategoryIndex.lvl1Section, subCategoryIndex.lvl2Section)) {
                            if (mLinearLayoutManager != null) {
                                // the previously opened row may be scrolled out of view
                                View openedView = mLinearLayoutManager.findViewByPosition(subCategoryIndex.position);
                                if (openedView != null)
                                    openedView.findViewById(R.id.nav_expand).setRotation(0f);
                            }
                            if (subCategoryIndex != index) openCloseLvl2Section(subCategoryIndex);
                        }
                        openCloseLvl2Section(index);
                        holderr.setOpen(index);
                        subCategoryIndex = index;
                    } else {
                        if (iCategoryClick != null) {
                            iCategoryClick.onClick(holder, navigationChild.boxid, navigationChild.pagetype, finalTitle);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getNumberOfLvl2ItemsForSection(int sectionIndex, int childIndex) {
        // Indexes the category's child list directly; a null sub-child list counts as zero items.
        NavigationChild navigationChild = mConfig.navigation.get(sectionIndex).navigationChild.get(childIndex);
        return navigationChild.navigationSubChild == null ? 0 : navigationChild.navigationSubChild.size();
    }

    @Override
    public ViewHolder onCreateLvl2ItemViewHolder(ViewGroup parent) {
        return new SubCategoryItemViewHolder(layoutInflater.inflate(R.layout.maxim_category_menu_item, parent, false));
    }

    @Override
    public void onBindLvl2Item(final ViewHolder holder, ItemIndex index) {
        if (holder instanceof SubCategoryItemViewHolder) {
            SubCategoryItemViewHolder holderr = (SubCategoryItemViewHolder) holder;
            final Navigation navigation = mConfig.navigation.get(index.lvl1Section);
            final NavigationSubChild navigationSubChild = navigation.navigationChild.get(index.lvl2Section).navigationSubChild.get(index.item);

            holderr.linear_main_nav_drawer.setPadding(70, 10, 10, 10);

            // Third-level rows never expand, so the arrow stays hidden and every tap goes to the
            // listener.
            holderr.expand.setVisibility(View.GONE);
            String imageurl = navigation.icon;
            if (imageurl.equals(""))
                imageurl = "NA";

            Picasso.with(context).load(imageurl).resize(30, 30).into(holderr.title_icon);
            String str=navigationSubChild.pagetitle;
            String str1;
            if(str.contains("   ")){
                str1=navigationSubChild.pagetitle.substring(0,navigationSubChild.pagetitle.indexOf("   "));
                str=str.replace("   ","");
            }else{
                str1=str;

            }

            holderr.title.setText(str1);
            System.out.println("MenuAdapter.onBindLvl2Item str "+str1+"<<"+str);

            final String finalTitle = str;
            holderr.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iCategoryClick != null) {
                        iCategoryClick.onClick(holder, navigationSubChild.boxid, navigationSubChild.pagetype, finalTitle);
                    }
                }
            });
        }
    }

    /**
     * Registers the receiver of leaf taps; if it is left unset, leaf taps are ignored.
     */
    public void setCategoryClick(ICategoryClick iCategoryClick) {
        this.iCategoryClick = iCategoryClick;
    }

    /**
     * Receives the tapped holder, the entry's boxid and pagetype, and its title with three-space
     * runs removed.
     */
    public interface ICategoryClick {
        void onClick(ViewHolder view, String boxId, String pageType, String title);
    }

    /**
     * Shared holder for all three levels; it looks up the icon, text, arrow and container views
     * once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView title_icon;
        public TextView title;
        public ImageView expand;
        public RelativeLayout linear_main_nav_drawer;
        public View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            title_icon = itemView.findViewById(R.id.nav_icon);
            title = itemView.findViewById(R.id.nav_text);
            expand = itemView.findViewById(R.id.nav_expand);
            linear_main_nav_drawer = itemView.findViewById(R.id.linear_main_nav_drawer);
        }
    }

    public class CategoryViewHolder extends ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The arrow is turned 180 degrees while the category is open and back to 0 when it is
         * closed.
         */
        public void setOpen(ItemIndex index) {
            if (isLvl1SectionOpened(index.lvl1Section)) expand.setRotation(180);
            else expand.setRotation(0);
        }
    }

    public class SubCategoryViewHolder extends ViewHolder {
        public SubCategoryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Same as for categories, but the open state is looked up by both the category and
         * sub-category index.
         */
        public void setOpen(ItemIndex index) {
            if (isLvl2SectionOpened(index.lvl1Section, index.lvl2Section)) expand.setRotation(180);
            else expand.setRotation(0);
        }
    }

    public class SubCategoryItemViewHolder extends ViewHolder {
        public SubCategoryItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
