/*
 * Records microphone audio into AAC-encoded 3GPP files through one MediaRecorder held in a field.
 * setRecording(true) calls startRecorder, which stops any running recording, picks a fresh UUID as
 * fileName and writes to the file AppFileManager gives for that name; setRecording(false) calls
 * stopRecorder. stopRecorder acts only when both the recording flag and the recorder field are
 * set, and it clears both.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.media.MediaRecorder;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.managers.AppFileManager;

import java.io.IOException;
import java.util.UUID;

public class SoundManager {
    public Context context;
    public MediaRecorder recorder;
    public boolean recording = false;

    /**
     * Holds the name of the latest recording; it stays "sound" until the first start.
     */
    public String fileName = "sound";


    public SoundManager(Context context){
        this.context = context;
    }

    /**
     * Returns true after a successful start or any stop request, and false when starting fails. An
     * IOException is logged at debug level and falls through to the final return false; other
     * runtime failures are logged as warnings.
     */
    public boolean setRecording(boolean recording){
        if(recording){
            try {
                startRecorder();
                this.recording = true;
                return true;
            } catch (IOException e) {
                BaseFragmentDagger_MembersInjector.logDebugException("SoundManager", e);
            }catch (IllegalStateException e){
                BaseFragmentDagger_MembersInjector.logWarnException("SoundManager", e);
                return false;
            }catch (RuntimeException e){
                BaseFragmentDagger_MembersInjector.logWarnException("SoundManager", e);
                return false;
            }
        }else {
            stopRecorder();
            return true;
        }

        return false;
    }



    public final void startRecorder() throws IOException, IllegalStateException {
        stopRecorder();
        fileName = UUID.randomUUID().toString();
        String abFilePath = AppFileManager.getInstance(context).getMessageAudioFile(fileName).getAbsolutePath();

        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(abFilePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            throw e;
        }
    }

    public final void stopRecorder(){
        if(recording && recorder != null){
            try{
                recorder.stop();
                recorder.release();
            }catch (RuntimeException e){
                recorder.release();
                BaseFragmentDagger_MembersInjector.logDebugException("SoundManager", e);
            }
            recorder = null;
            recording = false;
        }
    }

}
