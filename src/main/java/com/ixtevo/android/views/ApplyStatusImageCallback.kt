/*
 * Receives the result of the thumbnail request that StatusImageView starts. On success the
 * response goes to a ProcessPhotoAsync worker along with the view's handler and the mode, and the
 * worker is posted on its own handler. On failure an error is logged and nothing else happens.
 */
package com.ixtevo.android.views

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable
import com.ixtevo.android.utilities.workerthreads.ProcessPhotoAsync

class ApplyStatusImageCallback : ApiEvents<String> {

    private val mode: Int
    private val view: StatusImageView

  constructor(mode: Int, view: StatusImageView, s:String) {
      this.mode = mode
      this.view = view
  }
    /** processes the received photo content on the worker thread **/
    override fun onSuccess(response: String) {
        var workerThread: ProcessPhotoAsync
        val height = -1

        // StatusImageView passes 1056 as the mode, which is the same code its handleMessage checks
        // for.
        workerThread = ProcessPhotoAsync(mode, view.mHandler, view.getContext(), 2, height)
        workerThread.input = response
        run {
            val runner = BackgroundWorkerExtendedRunnable(workerThread)
            workerThread.workerHandler.post(runner)
        }

    }

    /** get error in api request **/
    override fun onError(message: String, e: Exception) {
        BaseFragmentDagger_MembersInjector.logError(
            "StatusImageView",
            "method url: api/ProfileStatusContent/GetAProfileStatusThumbContent :: Error: $message")
    }

}
