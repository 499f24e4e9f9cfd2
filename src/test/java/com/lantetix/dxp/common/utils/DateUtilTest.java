/*
 * Checks DateUtil's calendar helpers: monthly recurrence, range membership with optional and
 * inclusive bounds, checks against today and the future, default formatting under several threads,
 * and strict format validation.
 */
package com.lantetix.dxp.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class DateUtilTest {

    private static List<String> days(List<Date> dates) {
        return dates.stream().map(DateUtil::getFormattedDateOnly).collect(Collectors.toList());
    }

    @Test
    void monthlyDatesKeepTheLastDayOrTheStartDay() {
        // Starting on the 31st: a shorter month takes its last day, so February 28 and April 30,
        // while March goes back to 31.
        assertEquals(List.of("2026-01-31", "2026-02-28", "2026-03-31", "2026-04-30"),
                days(DateUtil.getRecurringTrxMonthlyDates(DateUtil.createDate(2026, 1, 31), 4)));
        // Starting on the 30th: February is clamped to 28, and March goes back to 30, so the clamp
        // does not carry into later months.
        assertEquals(List.of("2026-01-30", "2026-02-28", "2026-03-30"),
                days(DateUtil.getRecurringTrxMonthlyDates(DateUtil.createDate(2026, 1, 30), 3)));
    }

    @Test
    void dateMemberOfHonoursInclusiveAndExclusiveBounds() {
        Date from = DateUtil.createDate(2026, 3, 1, 0, 0, 0);
        Date to = DateUtil.createDate(2026, 3, 31, 0, 0, 0);
        Date middle = DateUtil.createDate(2026, 3, 15, 0, 0, 0);
        assertTrue(DateUtil.dateMemberOf(middle, from, to));
        // The three-argument form excludes both bounds, so from itself is outside the range.
        assertFalse(DateUtil.dateMemberOf(from, from, to));
        // The two flags make the lower and upper bound inclusive; here from counts and to does
        // not.
        assertTrue(DateUtil.dateMemberOf(from, from, to, true, false));
        assertFalse(DateUtil.dateMemberOf(to, from, to, true, false));
        // A null bound sets no limit on its side; with both null, as on the last line, every date
        // is inside.
        assertTrue(DateUtil.dateMemberOf(to, null, to, false, true));
        assertFalse(DateUtil.dateMemberOf(from, middle, null, true, true));
        assertTrue(DateUtil.dateMemberOf(from, null, null));
    }

    @Test
    void todayAndFutureChecksUseWholeDaysAndTheTwentyYearBound() {
        Date now = new Date();
        // The start of today is not before today; only earlier calendar days are.
        assertFalse(DateUtil.isDateBeforeToday(DateUtil.resetToStartOfDay(now)));
        assertTrue(DateUtil.isDateBeforeToday(DateUtil.getYesterday()));
        assertTrue(DateUtil.isValidFutureDate(now));
        // Fifty years ahead is rejected, and so is yesterday, while the present moment passes.
        assertFalse(DateUtil.isValidFutureDate(DateUtil.addMonths(now, 50 * 12)));
        assertFalse(DateUtil.isValidFutureDate(DateUtil.getYesterday()));
    }

    @Test
    void defaultPatternFormatsCorrectlyFromSeveralThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // Each thread gets its own date; for t = 1 that is 2007-02-11 01:01:01. A formatter
            // shared across threads would mix them up and produce a wrong string.
            Date date = DateUtil.createDate(2000 + 7 * t, t + 1, t + 10, t, t, t);
            String expected = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
            results.add(pool.submit(() -> IntStream.range(0, 20000)
                    .allMatch(i -> expected.equals(DateUtil.getDateAsString(date, null)))));
        }
        for (Future<Boolean> result : results) {
            assertTrue(result.get());
        }
        pool.shutdown();
    }

    @Test
    void validateValueAgainstFormatIsStrict() {
        assertTrue(DateUtil.validateValueAgainstFormat("2024-02-29", DateUtil.DATE_FORMAT_DATE_ONLY));
        // Parsing is not lenient: February 30 is rejected rather than rolled into March, while
        // 2024-02-29 is a real leap day.
        assertFalse(DateUtil.validateValueAgainstFormat("2026-02-30", DateUtil.DATE_FORMAT_DATE_ONLY));
        assertFalse(DateUtil.validateValueAgainstFormat("31/12/2026", DateUtil.DATE_FORMAT_DATE_ONLY));
    }
}
