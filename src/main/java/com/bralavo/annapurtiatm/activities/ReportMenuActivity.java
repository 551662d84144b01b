/*
 * Shows a menu of reports and opens the screen for the item tapped. The three stock-style reports
 * all open StockSummaryReportActivity and differ only in the integer "reportType" extra they pass
 * (1, 2 or 3). The sales register and the agent summary each open their own screen with no extras.
 * The toolbar's up arrow goes back through onBackPressed, which also finishes this screen.
 */
package com.bralavo.annapurtiatm.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.databinding.ActivityReportMenuBinding;

public class ReportMenuActivity extends AppCompatActivity implements View.OnClickListener{
    Toolbar toolbar;
    /**
     * Holds this activity once onCreate has run; onClick uses it as the source of each Intent.
     */
    Activity context;
    ActivityReportMenuBinding binding ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReportMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = findViewById(R.id.toolBar);
        // setSupportActionBar must run first, because getSupportActionBar returns the toolbar
        // registered here and the three calls below depend on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        context = this;

        // One listener, this activity, serves all five items, and onClick tells them apart by view
        // id.
        binding.stocksummary.setOnClickListener(this);
        binding.dailyreport.setOnClickListener(this);
        binding.monthlyReport.setOnClickListener(this);
        binding.salesRegister.setOnClickListener(this);
        binding.agentsummary.setOnClickListener(this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the id reported when the toolbar's up arrow is pressed.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.stocksummary:{
                Intent intent = new Intent(context, StockSummaryReportActivity.class);
                // This case and the next two open the same screen; only this value differs (1
                // here, 2 for the daily report, 3 for the monthly report).
                intent.putExtra("reportType", 1 );
                startActivity(intent);
                break;
            }
            case R.id.dailyreport:{
                Intent intent = new Intent(context, StockSummaryReportActivity.class);
                intent.putExtra("reportType", 2 );
                startActivity(intent);
                break;
            }
            case R.id.monthlyReport:{
                Intent intent = new Intent(context, StockSummaryReportActivity.class);
                intent.putExtra("reportType", 3 );
                startActivity(intent);
                break;
            }
            case R.id.salesRegister:{
                Intent intent = new Intent(context, SaleRegisterActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.agentsummary:{
                Intent intent = new Intent(context, AgentSummaryActivity.class);
                startActivity(intent);
                break;
            }
        }

    }
}
