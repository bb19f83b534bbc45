package app.chatdb;

import java.io.Serializable;

// Told how a profile installation ended.
public interface InstallerListener {

    void onResultReceived(int resultCode, Serializable data);

    void onDiagnosticCompressed();
}
