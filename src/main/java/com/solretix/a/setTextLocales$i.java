/*
 * Handles the submit button on a native challenge screen. It logs the press, fills a
 * ChallengeInput from the screen's controls according to the challenge type string held by the
 * outer setTextLocales instance, and adds a consent answer. It then hands a ChallengeSubmission
 * back to the outer instance. Type "01" sends typed text, "02" a chosen list option, "03" a stored
 * string and "04" only a continue flag. All screen state is reached through the outer instance's
 * access$ methods, while the static counters b and c are rewritten modulo 128 and their parity
 * picks between paired branches.
 */
package com.solretix.a;

import android.view.View;

import android.view.View.OnClickListener;
import challenge.ChallengeInput;
import challenge.ChallengeSubmission;
import challenge.Consent;
import challenge.EventLogger;
import challenge.SelectOption;
import challenge.TextValues;

final class setTextLocales$i implements OnClickListener {
    // Scrambled counters updated on each click; their parity drives the guard branches below.
    private static int b;
    private static int c = 1;
    /**
     * Outer screen whose fields every branch reads and writes through its access$ methods; set
     * once by the constructor.
     */
    private setTextLocales a;

    setTextLocales$i(setTextLocales set) {
        this.a = set;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance().log("Native Challenge Screen", "Submit authentication pressed", null);
        ChallengeInput request = new ChallengeInput();
        // The case labels are String hash codes of the two-character type: "01" hashes to 48 * 31
        // + 49 = 1537, and "02" to "04" follow as 1538 to 1540; equals then rejects any other
        // string that shares the hash.
        String type = setTextLocales.access$5400(this.a);
        // kind stays -1 for an unknown type, so no entry is added and the request keeps its
        // defaults when it is submitted.
        byte kind = -1;
        switch (type.hashCode()) {
            case 1537: {
                // A real match maps to 24, so only the exact string "01" reaches kind 0.
                if ((type.equals("01") ? 24 : 17) != 24) {
                    kind = -1;
                    break;
                }
                int i = b;
                // flipped is i ^ 0x75 and carry is twice the shared bits, so their carry-free sum
                // equals i + 0x75; for example, i = 3 gives 120.
                int flipped = i & ~0x75 | ~i & 0x75;
                int carry = (i & 0x75) << 1;
                c = ((flipped ^ carry) + ((flipped & carry) << 1)) % 128;
                c = (i + 125) % 128;
                kind = 0;
                break;
            }
            case 1538: {
                if ((type.equals("02") ? 91 : 8) != 8) {
                    int i = b;
                    int shared = i & 5;
                    int doubled = (i ^ 5 | shared) << 1;
                    int negated = -(~shared & (i | 5));
                    c = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
                    int next = i + 34;
                    c = (~next + ((next & ~0) << 1)) % 128;
                    kind = 1;
                    break;
                }
                kind = -1;
                break;
            }
            case 1539: {
                if ((type.equals("03") ? 12 : 30) != 30) {
                    int i = c;
                    int flipped = i & ~0x17 | ~i & 0x17;
                    int carry = (i & 0x17) << 1;
                    int j = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
                    b = j;
                    int shared = j & 0x4b;
                    int merged = j ^ 0x4b | shared;
                    c = (((shared | merged) << 1) - (merged ^ shared)) % 128;
                    kind = 2;
                    break;
                }
                kind = -1;
                break;
            }
            case 1540: {
                if ((type.equals("04") ? 2 : 39) != 2) {
                    kind = -1;
                    break;
                }
                int i = c;
                b = ((i & ~9 | ~i & 9) + ((i & 9) << 1)) % 128;
                int shared = i & 9;
                b = (shared + (i ^ 9 | shared)) % 128;
                kind = 3;
                break;
            }
            default:
                kind = -1;
                break;
        }
        collect: {
            if (kind == 0) {
                // Kind 0 takes the outer text field's content and sends it as the entry only when
                // it exists and has at least one character.
                if ((setTextLocales.access$4600(this.a).getInstance() == null ? 10 : 75) != 10) {
                    int i = b;
                    int shared = i & 0x69;
                    int next = ((i | 0x69) & ~shared) + (shared << 1);
                    c = next % 128;
                    if ((next % 2 == 0 ? 45 : 49) != 49) {
                        setTextLocales.access$4600(this.a).getInstance().length();
                        throw null;
                    }
                    if ((setTextLocales.access$4600(this.a).getInstance().length() > 0 ? 40 : 91) == 40) {
                        int j = b;
                        int low = j & 0x3f;
                        int doubled = (j ^ 0x3f | low) << 1;
                        int negated = -((j | 0x3f) & ~low);
                        c = ((doubled & negated) + (negated | doubled)) % 128;
                        request.entry = TextValues.of(setTextLocales.access$4600(this.a).getInstance().toString());
                        int k = c;
                        b = (((k | 5) << 1) - (~k & 5 | k & ~5)) % 128;
                        break collect;
                    }
                }
                // Reached when the text is missing or empty: if the access$6300 flag is set, an
                // empty entry is sent; otherwise entry stays unset.
                if ((setTextLocales.access$6300(this.a) ? 1 : 0) == 1) {
                    int i = c;
                    int next = (i & 0x23) + (i | 0x23);
                    b = next % 128;
                    request.entry = TextValues.of("");
                    int j = b;
                    int flipped = j & ~9 | ~j & 9;
                    int carry = (j & 9) << 1;
                    c = ((flipped ^ carry) + ((carry & flipped) << 1)) % 128;
                }
            } else if (kind == 1) {
                pick: {
                    // Kind 1 needs the list control to exist and to have a selection, meaning
                    // selectedIndex is not -1. The method then calls access$4700 with access$4500
                    // and true, and stores the chosen SelectOption's value through access$5500,
                    // taking the option from the list at access$3800. It sets the entry from
                    // access$5100 only when that is non-empty.
                    if ((setTextLocales.access$4100(this.a) != null ? 1 : 0) == 1) {
                        int i = b;
                        int flipped = i ^ 0x59;
                        int doubled = (i & 0x59 | flipped) << 1;
                        int negated = -flipped;
                        int next = (doubled & negated) + (doubled | negated);
                        c = next % 128;
                        if ((next % 2 == 0 ? 37 : 42) != 42) {
                            int selected = setTextLocales.access$4100(this.a).selectedIndex;
                            int fault = 46 / 0;
                            if ((selected != -1 ? 1 : 0) == 0) {
                                break pick;
                            }
                        } else if ((setTextLocales.access$4100(this.a).selectedIndex != -1 ? 0 : 1) != 0) {
                            break pick;
                        }
                        int j = b;
                        c = ((j & 0xf) + (j | 0xf)) % 128;
                        setTextLocales set = this.a;
                        setTextLocales.access$4700(set, setTextLocales.access$4500(set), true);
                        setTextLocales set2 = this.a;
                        setTextLocales.access$5500(set2, ((SelectOption) setTextLocales.access$3800(set2).get(setTextLocales.access$4100(this.a).selectedIndex)).value);
                        if ((!setTextLocales.access$5100(this.a).isEmpty() ? 74 : 65) != 65) {
                            int k = b;
                            int shared = k & 0x39;
                            c = (((k | 0x39) & ~shared) - ~(shared << 1) - 1) % 128;
                            request.entry = TextValues.of(setTextLocales.access$5100(this.a));
                            c = (b + 99) % 128;
                        }
                        break collect;
                    }
                }
                // With no selection, the access$6300 flag sends an empty entry. Otherwise the
                // access$5600 control is disabled, and the check after this block then re-enables
                // it and returns without submitting.
                if ((setTextLocales.access$6300(this.a) ? 0 : 1) != 1) {
                    // b + 97 modulo 128; for example, b = 0 gives 97, which is odd and takes the
                    // plain empty-entry path.
                    int i = b + 97;
                    c = i % 128;
                    if ((i % 2 == 0 ? 1 : 0) != 0) {
                        request.entry = TextValues.of("");
                        int fault = 36 / 0;
                    } else {
                        request.entry = TextValues.of("");
                    }
                    int j = c;
                    int merged = j | 0x71;
                    int doubled = merged << 1;
                    int negated = -(~(j & 0x71) & merged);
                    b = ((doubled & negated) + (negated | doubled)) % 128;
                } else {
                    setTextLocales.access$5600(this.a).setEnabled(false);
                    int i = c;
                    int shared = i & 0xb;
                    int merged = i | 0xb;
                    b = (((shared | merged) << 1) - (merged ^ shared)) % 128;
                }
            } else if (kind == 2) {
                // Kind 2 sends the stored string from access$4000 when it is non-empty. When it is
                // empty, an empty entry is sent only if the access$6300 flag is set.
                if ((setTextLocales.access$4000(this.a).isEmpty() ? 40 : 15) != 40) {
                    int i = b + 92 - 0 - 1;
                    c = i % 128;
                    if ((i % 2 == 0 ? 0 : 1) != 1) {
                        request.entry = TextValues.of(setTextLocales.access$4000(this.a));
                        throw null;
                    }
                    request.entry = TextValues.of(setTextLocales.access$4000(this.a));
                    c = (b + 63) % 128;
                } else if ((setTextLocales.access$6300(this.a) ? 0 : 1) != 1) {
                    int i = c;
                    int shared = i & 0x1d;
                    int merged = -(-(i ^ 0x1d | shared));
                    int next = (shared ^ merged) + ((merged & shared) << 1);
                    b = next % 128;
                    if ((next % 2 != 0 ? 1 : 0) != 0) {
                        request.entry = TextValues.of("");
                        throw null;
                    }
                    request.entry = TextValues.of("");
                    int j = c;
                    int low = j & 0x65;
                    int high = j ^ 0x65 | low;
                    b = ((low & high) + (high | low)) % 128;
                }
            } else if (kind == 3) {
                // Kind 3 adds no entry and only marks the request as continued.
                request.continued = true;
                int i = b;
                int shared = i & 0x39;
                int doubled = (i ^ 0x39 | shared) << 1;
                int negated = -((i | 0x39) & ~shared);
                c = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            }
        }
        // If the access$5600 control is disabled at this point (for example, by the no-selection
        // path above), it is re-enabled and nothing is submitted.
        if ((setTextLocales.access$5600(this.a).isEnabled() ? 1 : 0) != 1) {
            setTextLocales.access$5600(this.a).setEnabled(true);
            int i = c;
            int flipped = i ^ 0x13;
            int carry = -(-((i & 0x13) << 1));
            int next = (flipped ^ carry) + ((carry & flipped) << 1);
            b = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                throw null;
            }
            return;
        }
        int current = c;
        // (current & 0x43) + (current | 0x43) equals current + 0x43; with c = 1 this is 68, which
        // is even, so the consent step runs.
        int guard = (current & 0x43) + (current | 0x43);
        b = guard % 128;
        if ((guard % 2 != 0 ? 0 : 1) != 1) {
            String label = setTextLocales.access$5200(this.a).consentLabel;
            throw null;
        }
        choose: {
            // Consent is set only when the outer challenge object's consentLabel is non-null and
            // non-empty; with no label, consent stays unset.
            if ((setTextLocales.access$5200(this.a).consentLabel != null ? 22 : 89) != 89) {
                int i = b;
                c = ((i & 0x69) + (i | 0x69)) % 128;
                if ((!setTextLocales.access$5200(this.a).consentLabel.isEmpty() ? 50 : 19) == 50) {
                    int j = c;
                    b = ((j & 2) + (j | 2) - 0 - 1) % 128;
                    // GRANTED needs the checkbox from access$4400 to exist with a non-zero
                    // checkedState; a missing or unchecked box falls through to DENIED.
                    if ((setTextLocales.access$4400(this.a) != null ? 0 : 1) == 0) {
                        int k = b;
                        c = ((k ^ 0x6f) + ((k & 0x6f) << 1)) % 128;
                        if ((setTextLocales.access$4400(this.a).checkedState != 0 ? 29 : 94) == 29) {
                            int n = c;
                            int checked = ((n | 0x5f) << 1) - (n ^ 0x5f);
                            b = checked % 128;
                            if ((checked % 2 != 0 ? 67 : 30) != 30) {
                                request.consent = Consent.GRANTED;
                                int fault = 6 / 0;
                                break choose;
                            }
                            request.consent = Consent.GRANTED;
                            break choose;
                        }
                    }
                    request.consent = Consent.DENIED;
                    int m = c;
                    int shared = m & 0x27;
                    int rest = (m | 0x27) & ~shared;
                    int doubled = -(-(shared << 1));
                    b = (((rest | doubled) << 1) - (rest ^ doubled)) % 128;
                }
            }
        }
        // The submission is built only after entry and consent are final. It wraps the outer
        // challenge object from access$5200 with the request, is passed to access$5800, and is
        // followed by access$6200 with access$4800, matching the resend handler's order.
        setTextLocales.access$5800(this.a, new ChallengeSubmission(setTextLocales.access$5200(this.a), request));
        setTextLocales set = this.a;
        setTextLocales.access$6200(set, setTextLocales.access$4800(set));
        int last = b;
        int doubled = (last ^ 0x25 | last & 0x25) << 1;
        int negated = -(~last & 0x25 | last & ~0x25);
        c = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
    }
}
