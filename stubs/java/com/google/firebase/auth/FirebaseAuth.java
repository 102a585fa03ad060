// Stand-in for Firebase Authentication's com.google.firebase.auth.FirebaseAuth (not served): email/password users kept in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    /**
     * Accounts live only in these maps and vanish with the process, unlike Firebase, which keeps
     * them on its servers.
     */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        FirebaseUser user = users.get(key);
        // Failures are plain Exception, not the FirebaseAuthException subclasses Firebase gives.
        if (user == null) return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
        if (!password.equals(passwords.get(key))) return Tasks.forException(new Exception("The password is invalid."));
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (users.containsKey(key)) return Tasks.forException(new Exception("The email address is already in use by another account."));
        if (password.length() < 6) return Tasks.forException(new Exception("The given password is invalid."));
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), key);
        users.put(key, user);
        passwords.put(key, password);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
