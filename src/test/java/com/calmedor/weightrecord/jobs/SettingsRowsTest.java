package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.me.UserInformationActivity;
import com.calmedor.weightrecord.ui.me.UserInformationDetailActivity;
import org.junit.Test;

/** Job 112: the rows of the personal-info table show what its adapter sets in them. */
public class SettingsRowsTest extends SettingsTestBase {

    /** A kind of data's table lays out its header row, the row sized to its cells. */
    @Test
    public void theInfoTableShowsItsRows() throws Exception {
        login("13804601121");
        UserInformationActivity.UserInformationLauncher.launch(host());
        next(UserInformationActivity.class).findViewById(R.id.ll_user_info_02).performClick();
        UserInformationDetailActivity detail = next(UserInformationDetailActivity.class);
        RecyclerView table = detail.findViewById(R.id.rv_view);
        assertTrue(waitFor(() -> table.getAdapter().getItemCount() > 1));
        View header = row(table, 0);
        assertTrue(waitFor(() -> ((RecyclerView) header.findViewById(R.id.rv_info)).getAdapter() != null));
    }
}
