/*
 * Builds a FieldSet naming which challenge-message fields carry values, for the UI type chosen by
 * messageCategory. collectUiFields is the entry point and first checks the completion indicator.
 * For an indicator of "N" it maps the category string to a type from -1 to 4, then calls
 * collectChallengeFields for the fields common to all messages and adds that type's own fields.
 * Otherwise it returns either its local set or the common fields alone. The two static counters
 * are read and rewritten by both methods, and their parity decides several present flags and the
 * type for category "02", so results can depend on earlier calls.
 */
package app.media;

/**
 * 挑战层字段装配工具
 */
public final class ChallengeFieldCollector {

    // 内部计数状态
    private static int counter;

    /**
     * cycle and counter are static, so every call on every thread shares them. cycle starts at 1
     * and counter at the int default of 0. Each update takes a remainder by 128, and Java's
     * remainder keeps the dividend's sign, so stored values stay within -127..127.
     */
    private static int cycle = 1;

    /**
     * 检查所有报文通用的基础字段，未通过检查的字段名记入结果
     */
    private static FieldSet collectChallengeFields(ChallengeParameters src) {
        // A new set is made on each call, and names are added for each field that meets its
        // condition below. The present flag is reassigned in most branches, so its final state
        // depends on which branches ran and on counter parity.
        FieldSet set = new FieldSet();

        // 基础认证信息必传
        if ((!StringChecks.isBlank(src.threeDSServerTransId) ? 0 : 1) == 0) {
            int seed = counter;
            int low = seed & 0x1b;
            int high = seed | 0x1b;
            // Because (a & b) + (a | b) equals a + b, and low and high are seed & 27 and seed |
            // 27, step is seed + 27. With counter 0, step is 27, which is odd, so the test picks
            // 97 and present becomes false.
            int step = (low & high) + (high | low);
            cycle = step % 128;
            if ((step % 2 == 0 ? 71 : 97) != 71) {
                set.present = false;
            } else {
                set.present = true;
            }
            set.add("ThreeDSServerTransID");
            int later = counter;
            int laterStep = (later & 0x5a) + (later | 0x5a) - 1;
            cycle = laterStep % 128;
            int laterParity = laterStep % 2;
        }

        if ((!StringChecks.isBlank(src.acsCounterAtoS) ? 0 : 1) == 0) {
            int seed = counter;
            int low = seed & 3;
            int high = seed ^ 3 | low;
            // low ^ high plus twice (low & high) is low + high, which here is counter + 3.
            int step = (low ^ high) + ((high & low) << 1);
            cycle = step % 128;
            int parity = step % 2;
            set.present = false;
            set.add("AcsCounterAtoS");
            int later = counter + 72;
            // x & ~0 is x and x | -1 is -1, so laterStep is later - 1, that is counter + 71.
            int laterStep = (later & ~0) + (later | 0xffffffff);
            cycle = laterStep % 128;
            int laterParity = laterStep % 2;
        }

        // The tags 28 and 32 only encode the branch: 28 means the ACS transaction ID is non-blank.
        if ((!StringChecks.isBlank(src.acsTransId) ? 28 : 32) == 28) {
            int seed = cycle;
            // step is cycle + 41. Unlike the branches above, this one derives counter from cycle.
            int step = (seed ^ 0x29) + ((seed & 0x29) << 1);
            counter = step % 128;
            int parity = step % 2;
            set.present = false;
            set.add("AcsTransID");
            int later = counter;
            int low = later & 0x1d;
            int high = -(-(later ^ 0x1d | low));
            int laterStep = ((low | high) << 1) - (high ^ low);
            cycle = laterStep % 128;
            int laterParity = laterStep % 2;
        }

        // A non-blank indicator is recorded here. The "Y" test below runs independently of that
        // check.
        if ((!StringChecks.isBlank(src.challengeCompletionInd) ? 42 : 31) != 31) {
            // step is cycle + 33.
            int step = cycle + 34 - 1;
            counter = step % 128;
            int parity = step % 2;
            set.present = false;
            set.add("ChallengeCompletionInd");
            int later = cycle;
            int low = later & 0x45;
            int high = -(-(later | 0x45));
            int laterStep = (low ^ high) + ((high & low) << 1);
            counter = laterStep % 128;
            int laterParity = laterStep % 2;
        }
        // Only an indicator of exactly "Y" (case-sensitive) leads to the reason check. For it,
        // TransStatus is recorded when transStatusReason fails the one-character minimum.
        if (("Y".equals(src.challengeCompletionInd) ? 6 : 87) == 6) {
            int step = counter + 123 - 1;
            // ~step + 2*step equals step - 1, so mixed is counter + 121.
            int mixed = ~step + ((step & ~0) << 1);
            cycle = mixed % 128;
            int parity = mixed % 2;
            if ((!StringChecks.hasMinLength(src.transStatusReason, 1) ? 80 : 54) == 80) {
                int seed = cycle;
                int low = seed & 0x71;
                // low + ((seed ^ 0x71) | low) equals low + (seed | 0x71), which is seed + 113. An
                // odd sum sets present to true.
                int sum = low + (seed ^ 0x71 | low);
                counter = sum % 128;
                if ((sum % 2 != 0 ? 1 : 0) != 0) {
                    set.present = true;
                } else {
                    set.present = false;
                }
                set.add("TransStatus");
                int later = cycle;
                int laterLow = later & 0x6d;
                int laterStep = ((later | 0x6d) & ~laterLow) + (laterLow << 1);
                counter = laterStep % 128;
                int laterParity = laterStep % 2;
            }
        }

        // 19 stands for a blank version, so any non-blank messageVersion is recorded.
        if ((!StringChecks.isBlank(src.messageVersion) ? 18 : 19) != 19) {
            int seed = counter;
            // doubled is 2*(seed | 0x69) and negated is -(seed ^ 0x69). The next line effectively
            // adds them, giving seed + 105, so counter 0 yields 105, which is odd and leaves
            // present false.
            int doubled = (seed ^ 0x69 | seed & 0x69) << 1;
            int negated = -(~seed & 0x69 | seed & ~0x69);
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            cycle = step % 128;
            if ((step % 2 == 0 ? 64 : 4) != 4) {
                set.present = true;
            } else {
                set.present = false;
            }
            set.add("MessageVersion");
        }

        // SdkTransID is recorded whenever the SDK transaction ID is non-blank.
        if ((!StringChecks.isBlank(src.sdkTransId) ? 1 : 0) != 0) {
            int seed = counter;
            int step = (seed ^ 0x6f) + ((seed & 0x6f) << 1);
            cycle = step % 128;
            int parity = step % 2;
            set.present = false;
            set.add("SdkTransID");
            int later = cycle;
            int laterStep = (later & 6) + (later | 6) - 1;
            counter = laterStep % 128;
            int laterParity = laterStep % 2;
        }

        // This runs on every call and advances cycle to counter + 17, whichever branches were
        // taken.
        int seed = counter;
        int step = (seed ^ 0x11) + ((seed & 0x11) << 1);
        cycle = step % 128;
        int parity = step % 2;

        return set;
    }

    /**
     * 按 messageCategory 收集对应的 UI 字段
     */
    static FieldSet collectUiFields(ChallengeParameters src) {
        // cat must equal one of "01" to "05" exactly to get a type other than -1.
        String cat = src.messageCategory;
        FieldSet set = new FieldSet();
        // A blank completion indicator is noted here: its name goes into this local set, and
        // present is cleared before the add.
        boolean indicatorCheck = StringChecks.isBlank(src.challengeCompletionInd);
        // selectFlag stays 1, so the select-info test in type 2 reduces to checking for an empty
        // list.
        int selectFlag = 1;

        if ((indicatorCheck ? 1 : 0) != 0) {
            int seed = counter;
            int low = seed & 0x6f;
            // ((seed | 0x6f) & ~low) is seed ^ 0x6f. Subtracting ~-(-(low << 1)) and then 1 adds
            // 2*low, so step is seed + 111.
            int step = ((seed | 0x6f) & ~low) - ~-(-(low << 1)) - 1;
            cycle = step % 128;
            if (step % 2 == 0) {}
            set.present = false;
            set.add("ChallengeCompletionInd");
        }

        // When isPresent() reports false, this local set is returned, holding
        // ChallengeCompletionInd if the indicator was blank. Everything below needs isPresent() to
        // be true.
        if ((set.isPresent() ? 78 : 83) != 78) {
            int seed = cycle;
            int low = seed & 0x2b;
            int high = seed ^ 0x2b | low;
            int step = (low ^ high) + ((high & low) << 1);
            counter = step % 128;
            if ((step % 2 != 0 ? 78 : 86) == 78) {
                throw null;
            }
            return set;
        }

        int gateSeed = cycle;
        int gateLow = gateSeed & 9;
        // gateStep is cycle + 9.
        int gateStep = gateLow + (gateSeed ^ 9 | gateLow);
        counter = gateStep % 128;
        int gateParity = gateStep % 2;

        // Category-based collection runs only for an indicator equal to "N", ignoring case. Any
        // other value falls through to the common fields at the end.
        if (("N".equalsIgnoreCase(src.challengeCompletionInd) ? 42 : 64) != 64) {
            int next = counter + 111;
            cycle = next % 128;
            int nextParity = next % 2;
            // A category shorter than two characters clears present, which the next test turns
            // into an early return.
            if ((!StringChecks.hasMinLength(cat, 2) ? 1 : 0) != 0) {
                int seed = cycle;
                int step = (seed & 0x67) + (seed | 0x67);
                counter = step % 128;
                if (step % 2 != 0) {}
                set.present = false;
            }

            // In that case the result is this local set plus AcsUiType, with none of the common
            // fields.
            if ((set.isPresent() ? 1 : 0) != 1) {
                set.add("AcsUiType");
                int step = cycle + 41;
                counter = step % 128;
                int parity = step % 2;
                return set;
            }

            int tail = cycle;
            int tailSum = (tail & 0x62) + (tail | 0x62);
            int tailStep = ((tailSum | 0xffffffff) << 1) - ~tailSum;
            counter = tailStep % 128;
            int tailParity = tailStep % 2;

            // ========== 类型解析 ==========
            int type;
            // The switch uses hashCode and then confirms with equals. "01".hashCode() is 48*31 +
            // 49 = 1537, and each later code adds one for the last digit. Any colliding or other
            // string gets -1.
            switch (cat.hashCode()) {
                case 1537: { // "01"
                    if ((cat.equals("01") ? 1 : 0) != 0) {
                        int seed = counter;
                        int step = seed + 27 - 1;
                        int mixed = (step & ~0) + (step | 0xffffffff);
                        cycle = mixed % 128;
                        int parity = mixed % 2;
                        int other = ((seed | 0x6d) << 1) - (seed ^ 0x6d);
                        cycle = other % 128;
                        int otherParity = other % 2;
                        type = 1;
                        break;
                    }
                    type = -1;
                    break;
                }
                case 1538: { // "02"
                    if ((cat.equals("02") ? 1 : 0) != 1) {
                        type = -1;
                        break;
                    }
                    // "02" yields type 2 or 4 by parity. With counter 0, step is 99, which is odd
                    // and gives 4; with counter 1, step is 100, which is even and gives 2.
                    int step = counter + 99;
                    cycle = step % 128;
                    if ((step % 2 == 0 ? 18 : 36) != 36) {
                        type = 2;
                        break;
                    }
                    type = 4;
                    break;
                }
                case 1539: { // "03"
                    if ((cat.equals("03") ? 0 : 1) != 0) {
                        type = -1;
                        break;
                    }
                    int step = cycle + 31;
                    counter = step % 128;
                    int parity = step % 2;
                    type = 2;
                    break;
                }
                case 1540: { // "04"
                    if ((cat.equals("04") ? 46 : 32) != 46) {
                        type = -1;
                        break;
                    }
                    int seed = cycle;
                    int step = (seed ^ 0x1d) - ~-(-((seed & 0x1d) << 1)) - 1;
                    counter = step % 128;
                    int parity = step % 2;
                    type = 3;
                    break;
                }
                case 1541: { // "05"
                    if ((cat.equals("05") ? 0 : 1) != 0) {
                        type = -1;
                        break;
                    }
                    int seed = cycle;
                    // For "05" the type is always 0, the HTML type.
                    int shiftedStep = ((seed | 0x76) << 1) - (seed ^ 0x76);
                    int step = (shiftedStep & ~0) + (shiftedStep | 0xffffffff);
                    counter = step % 128;
                    if ((step % 2 != 0 ? 12 : 69) != 69) {
                        type = 0;
                        break;
                    }
                    type = 0;
                    break;
                }
                default:
                    type = -1;
                    break;
            }

            // Each type starts from the common fields returned by collectChallengeFields as a new
            // set. The local set built above, including any ChallengeCompletionInd entry, is not
            // part of the result.
            switch (type) {

                case 0 -> {
                    FieldSet base = collectChallengeFields(src);
                    // The HTML type adds AcsHTML only when the markup is non-blank.
                    if ((!StringChecks.isBlank(src.acsHtml) ? 1 : 0) != 0) {
                        int seed = cycle;
                        int low = seed & 0x3d;
                        int high = seed ^ 0x3d | low;
                        int step = (low & high) + (high | low);
                        counter = step % 128;
                        int parity = step % 2;
                        base.present = false;
                        base.add("AcsHTML");
                        int later = counter;
                        int laterStep = (later & 0x29) - ~-(-(later | 0x29)) - 1;
                        cycle = laterStep % 128;
                        int laterParity = laterStep % 2;
                    }
                    int seed = counter;
                    int step = ((seed | 0x3d) << 1) - (~seed & 0x3d | seed & ~0x3d);
                    cycle = step % 128;
                    if ((step % 2 == 0 ? 88 : 60) != 60) {
                        int trap = 61 / 0;
                    }
                    return base;
                }

                case 1 -> {
                    FieldSet base = collectChallengeFields(src);
                    // Types 1, 2 and 4 test the submit label and info text with isEmpty rather
                    // than isBlank, and record each non-empty value.
                    if ((!StringChecks.isEmpty(src.submitAuthenticationLabel) ? 17 : 28) == 17) {
                        int seed = counter;
                        int step = ((seed ^ 0x29 | seed & 0x29) << 1) - ~-(~seed & 0x29 | seed & ~0x29) - 1;
                        cycle = step % 128;
                        if ((step % 2 == 0 ? 1 : 0) != 0) {
                            base.present = true;
                        } else {
                            base.present = false;
                        }
                        base.add("SubmitAuthenticationLabel");
                    }
                    if ((!StringChecks.isEmpty(src.challengeInfoText) ? 0 : 1) != 1) {
                        int seed = counter;
                        int step = (seed & 0x75) - ~(seed | 0x75) - 1;
                        cycle = step % 128;
                        if (step % 2 == 0) {}
                        base.present = false;
                        base.add("ChallengeInfoText");
                    }
                    int step = counter + 121;
                    cycle = step % 128;
                    if ((step % 2 == 0 ? 67 : 46) != 46) {
                        int trap = 23 / 0;
                    }
                    return base;
                }

                case 2 -> {
                    FieldSet base = collectChallengeFields(src);
                    if ((!StringChecks.isEmpty(src.challengeInfoText) ? 22 : 35) != 35) {
                        int seed = counter;
                        int low = seed & 0x71;
                        int high = -(-(seed ^ 0x71 | low));
                        int step = (low ^ high) + ((high & low) << 1);
                        cycle = step % 128;
                        if (step % 2 == 0) {}
                        base.present = false;
                        base.add("ChallengeInfoText");
                        int later = counter;
                        int laterStep = (later ^ 0x40) + ((later & 0x40) << 1) - 0 - 1;
                        cycle = laterStep % 128;
                        int laterParity = laterStep % 2;
                    }

                    if ((!StringChecks.isEmpty(src.submitAuthenticationLabel) ? 1 : 0) == 1) {
                        // step is counter + 5.
                        int step = counter + 7 - 1 - 1;
                        cycle = step % 128;
                        int parity = step % 2;
                        base.present = false;
                        base.add("SubmitAuthenticationLabel");
                        int later = counter;
                        int low = later & 0x19;
                        int high = -(-(later ^ 0x19 | low));
                        int laterStep = (low & high) + (high | low);
                        cycle = laterStep % 128;
                        int laterParity = laterStep % 2;
                    }

                    // ChallengeSelectInfo is added when the list has no entries, the opposite
                    // sense from the other fields.
                    if ((src.challengeSelectInfos.size() <= 0 ? 0 : selectFlag) == 0) {
                        int seed = cycle;
                        int step = (seed & 0x5b) + (seed | 0x5b);
                        counter = step % 128;
                        int parity = step % 2;
                        base.present = false;
                        base.add("ChallengeSelectInfo");
                    }

                    return base;
                }

                case 3 -> {
                    FieldSet base = collectChallengeFields(src);

                    // Type 3 records the info text when non-empty, and present follows the parity
                    // of counter + 1 derived from cycle.
                    if ((!StringChecks.isEmpty(src.challengeInfoText) ? 56 : 30) != 30) {
                        int seed = cycle;
                        int sum = (seed & 0x42) + (seed | 0x42);
                        int step = ((sum | 0xffffffff) << 1) - ~sum;
                        counter = step % 128;
                        if ((step % 2 != 0 ? 1 : 0) != 0) {
                            base.present = true;
                        } else {
                            base.present = false;
                        }
                        base.add("ChallengeInfoText");
                    }

                    // Type 3 records the out-of-band continue label when non-blank.
                    if ((!StringChecks.isBlank(src.oobContinueLabel) ? 1 : 0) != 0) {
                        int seed = cycle;
                        int low = seed & 0x3f;
                        int high = seed | 0x3f;
                        int step = (low ^ high) + ((high & low) << 1);
                        counter = step % 128;
                        if (step % 2 != 0) {}
                        base.present = false;
                        base.add("OobContinueLabel");
                        int later = cycle + 103;
                        counter = later % 128;
                        int laterParity = later % 2;
                    }

                    return base;
                }

                case 4 -> {
                    FieldSet base = collectChallengeFields(src);

                    if ((!StringChecks.isEmpty(src.challengeInfoText) ? 1 : 0) == 1) {
                        // step is cycle + 39, and an odd value sets present to true before the
                        // add.
                        int step = cycle + 39;
                        counter = step % 128;
                        if ((step % 2 != 0 ? 1 : 0) != 0) {
                            base.present = true;
                        } else {
                            base.present = false;
                        }
                        base.add("ChallengeInfoText");
                        int later = cycle;
                        int laterStep = (later & 0x1f) + (later | 0x1f);
                        counter = laterStep % 128;
                        int laterParity = laterStep % 2;
                    }

                    if ((!StringChecks.isEmpty(src.submitAuthenticationLabel) ? 0 : 1) != 1) {
                        int seed = cycle;
                        int step = ((seed ^ 0x55 | seed & 0x55) << 1) - ~-(~seed & 0x55 | seed & ~0x55) - 1;
                        counter = step % 128;
                        int parity = step % 2;
                        base.present = false;
                        base.add("SubmitAuthenticationLabel");
                        int later = counter;
                        int laterStep = ((later ^ 5 | later & 5) << 1) - (~later & 5 | later & ~5);
                        cycle = laterStep % 128;
                        int laterParity = laterStep % 2;
                    }

                    // This is the same empty-list rule as type 2, written with a literal 1.
                    if ((src.challengeSelectInfos.size() <= 0 ? 0 : 1) != 1) {
                        int seed = cycle;
                        int either = seed | 0x17;
                        int doubled = either << 1;
                        int negated = -(~(seed & 0x17) & either);
                        int step = (doubled ^ negated) + ((negated & doubled) << 1);
                        counter = step % 128;
                        int parity = step % 2;
                        base.present = false;
                        base.add("ChallengeSelectInfo");
                        int later = cycle;
                        int laterDoubled = (later ^ 0x67 | later & 0x67) << 1;
                        int laterNegated = -(~later & 0x67 | later & ~0x67);
                        int laterStep = (laterDoubled & laterNegated) + (laterNegated | laterDoubled);
                        counter = laterStep % 128;
                        int laterParity = laterStep % 2;
                    }

                    int seed = cycle;
                    // step is cycle + 27.
                    int step = (seed & 0x1b) + (seed | 0x1b);
                    counter = step % 128;
                    int parity = step % 2;
                    return base;
                }

                default -> {
                    // Type -1, an unknown or colliding category, gets only the common fields.
                    FieldSet base = collectChallengeFields(src);
                    int seed = counter;
                    int low = seed & 0x53;
                    int step = low - ~(seed ^ 0x53 | low) - 1;
                    cycle = step % 128;
                    if ((step % 2 == 0 ? 78 : 20) == 78) {
                        throw null;
                    }
                    return base;
                }
            }
        }

        // This is reached when the indicator is not "N". The result is the common fields alone,
        // and the local set is dropped.
        FieldSet base = collectChallengeFields(src);
        int seed = cycle;
        // step is cycle + 95.
        int step = (seed & 0x5f) + (seed | 0x5f);
        counter = step % 128;
        int parity = step % 2;
        return base;
    }
}
