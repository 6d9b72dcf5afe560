package com.ixtevo.android.models.medicine

/*
* Model class of a MedList.
*/
class MedListDataModel(var isAsNeeded: Boolean, var medicationDataModelList: ArrayList<MedicationDataModel>)
