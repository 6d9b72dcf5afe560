/*
 * Response model for a set of medicines: a total count, a medicine list and the status fields from
 * Common. getJSon serializes with CustomGsonBuilder, and setJSon parses with the same settings and
 * merges the result into this object.
 */
package com.ixtevo.android.models.medicine;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import java.util.ArrayList;

public class Medicines extends Common {
    private long TotalCount;
    private ArrayList<Medicine> LiMedicineInfo;

    public long getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(long totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Creates the list on first use, so callers never get null.
     */
    public ArrayList<Medicine> getLiMedicineInfo() {
        if (LiMedicineInfo == null)
            LiMedicineInfo = new ArrayList<Medicine>();
        return LiMedicineInfo;
    }

    public void setLiMedicineInfo(ArrayList<Medicine> liMedicineInfo) {
        LiMedicineInfo = liMedicineInfo;
    }

    @Override
    public String getJSon() {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setJSon(String strMedicinesList) {
        try {
            Medicines result = new CustomGsonBuilder().createGson(989).fromJson(strMedicinesList, Medicines.class);
            if (result != null) {
                setSuccess(result.isSuccess());
                setMessage(result.getMessage());
                setResponseCode(result.getResponseCode());
                setServerTime(result.getServerTime());

                setTotalCount(result.getTotalCount());

                // The list is appended to, not replaced, so repeated calls build up medicines
                // across responses while TotalCount and the status fields take the latest values.
                if (result.getLiMedicineInfo() != null && result.getLiMedicineInfo().size() > 0) {
                    ArrayList<Medicine> liResult = result.getLiMedicineInfo();
                    ArrayList<Medicine> liMedicineInfo = getLiMedicineInfo();
                    liMedicineInfo.addAll(liResult);
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged; the object keeps its earlier state.
            BaseFragmentDagger_MembersInjector.logDebugException("Tag", e);
        }
    }
}
