/*
 * Keeps FAM profiles in step between a remote source and a local store. Fetch, save, download and
 * remote-delete calls go to the remote source first and then adjust local rows; the other lookups
 * read only the local store. Most methods run on an IO dispatcher through withContext. The full
 * download and the per-group member download each run their body through afterPrevious on their
 * own SingleRunner. A map of group IDs records whether a member download is in progress, and
 * isFamProfileActive reads it.
 */
package com.ixtevo.android.data.fam

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DALResourceHelper
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.NotConnectedException
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.SingleRunner
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The injected dispatcher is used only by getFamProfileById and getFam; every other switch uses
 * AppDispatcher.IO directly.
 */
class FamRepositoryImpl(val famDataSource: FamDataSource,private val remoteFamDataSource: RemoteFamDataSource,private val dalResourceHelper: DALResourceHelper,val dbHelperLogin: DBHelperLogin,private val dispatcher: AppDispatcher):FamRepository {

    var shouldReloadFam : Boolean = true


    private val _famProfiles: MutableLiveData<List<FamProfile>> = MutableLiveData()

    var cachedFAM:List<FamProfile?>? = listOf()
    val famLock = Any()

    private val membersRunner = SingleRunner()
    private val allFamRunner = SingleRunner()
    // groupID -> whether its members are currently being downloaded
    private val corporateDownloadingStatus = lazy { ConcurrentHashMap<String, Boolean>() }


    /**
     * Reads the profile remotely, then counts the local pair, sets the corporate-connected flag to
     * false and deletes the local pair rows, in that order. Any exception from these steps is
     * returned as Error rather than thrown.
     */
    override suspend fun fetchFamProfileResult(profileID: String,famID: String): Results<FamProfile>
    {
        return  withContext(AppDispatcher.IO) {
            try{
                var famProfile = remoteFamDataSource.fetchFamProfile(profileID, famID)
                famDataSource.countFamProfiles(profileID,famID)
                dbHelperLogin.updateCorporateConnected(profileID, false)
                famDataSource.deleteFamProfilesByPair(profileID,famID)


                // If the remote fetch gave null, the !! throws NullPointerException, which the
                // catch below turns into Error.
                Success(famProfile!!)
            } catch (e: Exception) {
                Error(e)
            }

        }
    }

    /**
     * The remote send runs first and is not caught, so if it throws, the local store is left
     * unchanged and the exception reaches the caller.
     */
    override suspend fun saveFamProfile(famProfile: FamProfile): FamProfile {
        return  withContext(AppDispatcher.IO) {
            remoteFamDataSource.sendFamProfile(famProfile)
            var localProfile =  famDataSource.getFamProfile(famProfile.famID)
            // A profile not found locally is written with status 3. A profile already stored only
            // has its access set to 3 through updateFamAccess, so the returned object's own status
            // is left unchanged in that branch.
            if(localProfile ==null){
                famProfile.status = 3
                famDataSource.updateFamProfile(famProfile)
            }
            else{
                famDataSource.updateFamAccess(famProfile.profileID,famProfile.famID,3)
            }
            famProfile
        }
    }

    /**
     * Unlike its neighbours, this runs on the caller's context without switching dispatcher.
     */
    override suspend fun getFamProfileByPair(ownerID: String, profileID: String): FamProfile? {
        return famDataSource.findFamProfile(ownerID,profileID)
    }

    /**
     * A null result means either that no local row exists or that the lookup threw.
     */
    override suspend fun getFamProfileById(famID: String): FamProfile? {
        return  withContext(dispatcher.IO) {
            try{
              var famProfile = getFam(famID)
                famProfile
            } catch (e: Exception) {
                null
            }


        }
    }
    suspend fun getFam(famID: String): FamProfile? {
        return  withContext(dispatcher.IO) {
            famDataSource.getFamProfile(famID)


        }
    }

    override suspend fun getFamProfilesForUser(profileID: String, groupID: String?):ArrayList<FamProfile>{
        return  withContext(AppDispatcher.IO) {
            famDataSource.searchFamProfiles(profileID,groupID)
        }
    }

    /**
     * Succeeds only when the primary profile's famID equals groupID. With groupID null and a
     * stored primary profile whose famID is non-null, they differ, so the result is Error wrapping
     * NotConnectedException(""). countFamProfiles runs on both paths.
     */
    override suspend fun refreshFamProfiles(profileID: String, groupID: String?) :  Results<FamProfile>
    {
        var primaryProfile = famDataSource.getPrimaryFamProfile(profileID)
        if(primaryProfile != null && primaryProfile.famID == groupID){
            famDataSource.countFamProfiles(profileID,groupID)
            dbHelperLogin.updateCorporateConnected(profileID, false)
            famDataSource.deleteFamProfilesByPair(profileID,groupID)
            return  Success(primaryProfile)
        }
        else{
            famDataSource.countFamProfiles(profileID,groupID)
            return Error(NotConnectedException(groupID.orEmpty()))
        }

    }

    /**
     * The remote list is fetched before anything is deleted, so a failed fetch leaves both local
     * tables intact. A failure during migration comes after the deletes and is returned as Error.
     */
    suspend fun downloadAllFam(profileID: String): Results<ArrayList<FamProfile>> {
        return  withContext(AppDispatcher.IO) {
            allFamRunner.afterPrevious {
                try{
                    var retval = remoteFamDataSource.fetchFamProfiles(profileID)
                    dalResourceHelper.deleteAll("FamProfileModule")
                    dalResourceHelper.deleteAll("FamProfile")
                    famDataSource.migrateFamProfiles(retval,dbHelperLogin)
                    Success(retval)
                } catch (e: Exception) {
                    Error(e)
                }


            }
        }
    }

    /**
     * The group's flag is set to true before the try and reset after it. Because the catch handles
     * Exception, the reset is reached whether the download succeeds or fails with one.
     */
    suspend fun downloadCorporateMembers(profileID: String, groupID: String): Results<ArrayList<FamProfile>> {
        return  withContext(AppDispatcher.IO) {
            membersRunner.afterPrevious {
                corporateDownloadingStatus.value[groupID] = true

                val downloaded = try {


                    var corporateContacts = remoteFamDataSource.fetchFamProfilesByPair(profileID,groupID)
                    var corporateProfile = getFam(groupID)
                    var familyProfiles = ArrayList<FamProfile> (corporateContacts.size)
                    for (cMember in corporateContacts) {
                        // if profile exists , update groupID based on if pending or not
                        var localMember =  famDataSource.getFamProfile(cMember.famID)
                        if(localMember !=null )
                        {
                            var memberGroupID : String? = null
                            // The pending test looks at the group's own local profile, so every
                            // member in one call gets the same decision.
                            if(BaseFragmentDagger_MembersInjector.isPendingFam(corporateProfile)){
                                memberGroupID = groupID
                            }
                            else{
                                memberGroupID = null
                            }
                            famDataSource.saveFamStatus(profileID,cMember.famID,memberGroupID)


                        }
                        else{
                            // This local groupID shadows the parameter inside the else block only.
                            // Here it takes the member's own groupID when pending, and the reset
                            // below still uses the parameter.
                            var groupID : String? = null
                            if(BaseFragmentDagger_MembersInjector.isPendingFam(corporateProfile)){
                                groupID = cMember.groupID
                            }
                            else{
                                groupID = null
                            }

                            cMember.groupID = groupID
                            cMember.status = 3
                            famDataSource.insertFamProfile(cMember)
                            localMember = cMember

                        }

                        // Existing members contribute their stored copy, while new ones contribute
                        // the remote object after its groupID and status were changed.
                        familyProfiles.add(localMember)


                    }
                    Success(familyProfiles)

                } catch (e: Exception) {
                    Error(e)
                }

                corporateDownloadingStatus.value[groupID] = false

                downloaded
            }
        }
    }

    /**
     * Deletes the pair remotely before counting it locally. Failures are logged under TAG and
     * returned as Error.
     */
    override suspend fun updateFamProfileResult(famProfile:FamProfile):Results<FamProfile>{
        return  withContext(AppDispatcher.IO) {
            try{
                remoteFamDataSource.deleteRemoteFamProfile(famProfile.profileID,famProfile.famID )
                famDataSource.countFamProfiles(famProfile.profileID,famProfile.famID)
                Success(famProfile)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logErrorException(TAG, e)
                Error(e)
            }

        }


    }
    override suspend fun fetchFamList(profileID: String) :ArrayList<FamProfile> {
        return  withContext(AppDispatcher.IO) {
            famDataSource.getFamProfilesByUser(profileID)


        }
    }

    /**
     * No change is made when the profile is missing locally or belongs to a different group.
     */
    override suspend fun removeFamConnection(profileID: String, groupID: String,famID:String) {
        withContext(AppDispatcher.IO) {
            var localProfile =  famDataSource.getFamProfile(famID)
            if(localProfile != null && localProfile.groupID == groupID)
            {
                famDataSource.updateProfileConnection(profileID,famID,null)
            }
        }
    }

    override suspend fun listFamProfiles(profileID: String, groupID: String?):ArrayList<FamProfile> {
        return  withContext(AppDispatcher.IO) {
            famDataSource.getFamProfilesByPair(profileID, groupID)

        }
    }

    /**
     * Groups that were never downloaded have no entry in the map, so they report false.
     */
    override suspend fun isFamProfileActive(groupID: String): Boolean {
        return corporateDownloadingStatus.value[groupID] ?: false
    }
    companion object {
        private val TAG: String = FamRepositoryImpl::class.java.simpleName
    }

    suspend fun getAllInvitationReceivedFamProfiles() = withContext(AppDispatcher.IO) {
        famDataSource.getAllFamProfiles()
    }
    /**
     * Removes the pair in both directions, as (profileID, groupID) and as (groupID, profileID).
     */
    suspend fun deleteFam(profileID : String, groupID : String):Unit {
        withContext(AppDispatcher.IO) {
            famDataSource.countFamProfiles(profileID,groupID)
            famDataSource.removeFamProfile(profileID,groupID)
            famDataSource.removeFamProfile(groupID,profileID)
        }
    }

}
