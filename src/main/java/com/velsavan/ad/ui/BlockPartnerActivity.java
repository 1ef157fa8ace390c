/*
 * Screen listing ad partners; tapping a row flips that partner's switch in the partner manager's
 * debug storage, keyed by partner name, then refreshes the list so rows can show the new state.
 * onClose just finishes the screen.
 */
package com.velsavan.ad.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.po.AdPartner;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.ad.placement.ApbStorage;

public class BlockPartnerActivity extends AppCompatActivity {

  public ListView partnerListView;
  public PartnerListAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResources.activity_block_partner);

    partnerListView = (ListView) findViewById(IdResources.partner_list_view);
    adapter = new PartnerListAdapter(this);
    partnerListView.setAdapter(adapter);
    partnerListView.setOnItemClickListener(itemClickListener);

  }

  /**
   * Created during field initialisation, before onCreate runs, but it reads adapter only on a
   * click, by which time onCreate has assigned it.
   */
  public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      AdPartner partner = adapter.getPartner(position);
      ApbStorage storage = AdManager.getInstance().getPartnerManager().getPartnerDebugSwitch();
      // Keyed by name, so every partner entry sharing that name is affected by the same toggle.
      storage.togglePartnerSwitch(partner.name);
      // Redraws the rows so their views can reflect the switch that was just flipped.
      adapter.notifyDataSetChanged();
    }
  };

  /**
   * Has the single View parameter that layout-declared click handlers require.
   */
  public void onClose(View view) {
    finish();
  }
}
