package com.lantetix.dxp.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DateUtilTest {

    private static List<String> days(List<Date> dates) {
        return dates.stream().map(DateUtil::getFormattedDateOnly).collect(Collectors.toList());
    }

    @Test
    void monthlyDatesKeepTheLastDayOrTheStartDay() {
        assertEquals(List.of("2026-01-31", "2026-02-28", "2026-03-31", "2026-04-30"),
                days(DateUtil.getRecurringTrxMonthlyDates(DateUtil.createDate(2026, 1, 31), 4)));
        assertEquals(List.of("2026-01-30", "2026-02-28", "2026-03-30"),
                days(DateUtil.getRecurringTrxMonthlyDates(DateUtil.createDate(2026, 1, 30), 3)));
    }

    @Test
    void dateMemberOfHonoursInclusiveAndExclusiveBounds() {
        Date from = DateUtil.createDate(2026, 3, 1, 0, 0, 0);
        Date to = DateUtil.createDate(2026, 3, 31, 0, 0, 0);
        Date middle = DateUtil.createDate(2026, 3, 15, 0, 0, 0);
        assertTrue(DateUtil.dateMemberOf(middle, from, to));
        assertFalse(DateUtil.dateMemberOf(from, from, to));
        assertTrue(DateUtil.dateMemberOf(from, from, to, true, false));
        assertFalse(DateUtil.dateMemberOf(to, from, to, true, false));
        assertTrue(DateUtil.dateMemberOf(to, null, to, false, true));
        assertFalse(DateUtil.dateMemberOf(from, middle, null, true, true));
        assertTrue(DateUtil.dateMemberOf(from, null, null));
    }

    @Test
    void validateValueAgainstFormatIsStrict() {
        assertTrue(DateUtil.validateValueAgainstFormat("2024-02-29", DateUtil.DATE_FORMAT_DATE_ONLY));
        assertFalse(DateUtil.validateValueAgainstFormat("2026-02-30", DateUtil.DATE_FORMAT_DATE_ONLY));
        assertFalse(DateUtil.validateValueAgainstFormat("31/12/2026", DateUtil.DATE_FORMAT_DATE_ONLY));
    }
}
