/*
 * Routes a tap on a home banner by its url type. Type "1" opens a goods detail page, "2" opens a
 * goods list, and "3" either switches the main screen's tab or opens a web page. Any other type
 * does nothing.
 */
package com.dornerex.store.adapter;

import android.content.Intent;
import android.view.View;

import com.dornerex.store.R;
import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.aty.classify.GoodsListActivity;
import com.dornerex.store.activity.main.MainActivity;
import com.dornerex.store.activity.main.WebActivity;
import com.dornerex.store.model.Home;

class HomeItemClickListener implements View.OnClickListener
{
    final Home home;
    final HomePageOneAdapter adapter;

    HomeItemClickListener(final HomePageOneAdapter parent, final Home home)
    {
        adapter = parent;
        this.home = home;
    }

    @Override
    public void onClick(View view)
    {
        if ("1".equals(this.home.getUrlType()))
        {
            // With type "1", a sort of "0" opens nothing; any other sort value is passed on as the
            // goods id.
            if (!this.home.getSort().equals("0"))
            {
                Intent intent = new Intent();
                intent.setClass(adapter.context, GoodDetailsActivity.class);
                intent.putExtra("good_id", this.home.getSort());
                adapter.context.startActivity(intent);
            }
        }
        else if ("2".equals(this.home.getUrlType()))
        {
            Intent intent = new Intent(adapter.context, GoodsListActivity.class);
            // With type "2", the sort value is passed on as the third-level kind id.
            intent.putExtra("com.dornerex.store.EXTRA_THIRD_KIND_ID", this.home.getSort());
            adapter.context.startActivity(intent);
        }
        else if ("3".equals(this.home.getUrlType()))
        {
            // One fixed address switches MainActivity to the rb_potatoes tab instead of loading a
            // page, and the cast requires the adapter's context to be a MainActivity.
            if (this.home.getUrl().equals("http://m.shop.example/home/forpackage/packlist.html"))
            {
                ((MainActivity) adapter.context).selectTab(R.id.rb_potatoes);

            }
            else
            {
                Intent intent = new Intent();
                intent.putExtra("URL", this.home.getUrl());
                intent.setClass(adapter.context, WebActivity.class);
                adapter.context.startActivity(intent);
            }
        }
    }
}
