/*
 * Checks during the TLS handshake that a host name fits the server's certificate. verify takes the
 * peer's first certificate. An IP literal must equal one of the certificate's IP-address
 * alternative names, ignoring case. Any other host is matched against the DNS-name entries, which
 * may start with a single-label wildcard. Only subject alternative names are read, and the matcher
 * keeps no state, so the one shared instance serves every connection.
 */
package ssl.hostname;

import okhttp3.internal.Util;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameMatcher implements HostnameVerifier {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    private HostnameMatcher() {
    }

    public static List<String> getSubjectNames(X509Certificate cert) {
        // Types 7 and 2 are the X.509 GeneralName tags for IP address and DNS name. IP entries
        // come first in the combined list.
        List<String> subjectAltNames = getSubjectNamesOfType(cert, 7);
        List<String> subjectNames = getSubjectNamesOfType(cert, 2);
        List<String> subjectNamesList = new ArrayList<>(subjectAltNames.size() + subjectNames.size());
        subjectNamesList.addAll(subjectAltNames);
        subjectNamesList.addAll(subjectNames);
        return subjectNamesList;
    }

    private static List<String> getSubjectNamesOfType(X509Certificate certificate, int type) {
        List<String> subjectNames = new ArrayList<>();

        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            // A certificate without the extension, or one that fails to parse, yields an empty
            // list, so no host can match it.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                // Entries with fewer than two elements are skipped, and only non-null values of
                // the requested type are kept.
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }

                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType != null && altNameType == type) {
                    String altName = (String) subjectAltName.get(1);
                    if (altName != null) {
                        subjectNames.add(altName);
                    }
                }
            }
            return subjectNames;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchesDnsName(String hostName, X509Certificate cert) {
        // The host is lowercased here and the pattern in matchesHostname, so the comparison
        // ignores case.
        hostName = hostName.toLowerCase(Locale.US);
        List<String> subjectNames = getSubjectNamesOfType(cert, 2);

        for (String subjectName : subjectNames) {
            if (matchesHostname(hostName, subjectName)) {
                return true;
            }
        }

        return false;
    }

    private boolean matchesIpAddress(String ipAddress, X509Certificate cert) {
        List<String> subjectNames = getSubjectNamesOfType(cert, 7);

        int i = 0;

        for (int count = subjectNames.size(); i < count; ++i) {
            // The address text is compared as written, ignoring case.
            if (ipAddress.equalsIgnoreCase(subjectNames.get(i))) {
                return true;
            }
        }

        return false;
    }

    public boolean verifyHost(String host, X509Certificate cert) {
        return Util.canParseAsIpAddress(host) ? this.matchesIpAddress(host, cert) : this.matchesDnsName(host, cert);
    }

    public boolean matchesHostname(String hostName, String subjectName) {
        // Null or empty names, a leading dot, or a trailing double dot on either side make the
        // match fail.
        if (hostName != null && hostName.length() != 0 && !hostName.startsWith(".") && !hostName.endsWith("..")
                && subjectName != null && subjectName.length() != 0 && !subjectName.startsWith(".") && !subjectName.endsWith("..")) {
            // A trailing dot is added to both names, so "example.com" and "example.com." compare
            // equal.
            if (!hostName.endsWith(".")) {
                hostName = hostName + '.';
            }

            if (!subjectName.endsWith(".")) {
                subjectName = subjectName + '.';
            }

            subjectName = subjectName.toLowerCase(Locale.US);
            if (!subjectName.contains("*")) {
                return hostName.equals(subjectName);
            } else if (subjectName.startsWith("*.") && subjectName.indexOf(42, 1) == -1) {
                // A host shorter than the pattern cannot fit it, and a pattern of only "*." is
                // rejected.
                if (hostName.length() < subjectName.length()) {
                    return false;
                } else if ("*.".equals(subjectName)) {
                    return false;
                } else {
                    // Dropping the '*' leaves the suffix that starts with a dot, such as
                    // ".example.com.".
                    subjectName = subjectName.substring(1);
                    if (!hostName.endsWith(subjectName)) {
                        return false;
                    } else {
                        // the wildcard may only cover a single label
                        int prefixLength = hostName.length() - subjectName.length();
                        // With the suffix ".example.com.", host "a.example.com." leaves the prefix
                        // "a", which has no dot (character 46), so it matches. "a.b.example.com."
                        // leaves "a.b", which has one, so it fails.
                        return prefixLength <= 0 || hostName.lastIndexOf(46, prefixLength - 1) == -1;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // The first certificate in the peer chain is the server's own. A session without a
            // verified peer throws an SSLException and is rejected.
            return this.verifyHost(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
