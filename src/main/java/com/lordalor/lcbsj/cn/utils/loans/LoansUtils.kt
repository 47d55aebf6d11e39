/*
 * Computes loan repayment figures for two main schedule types: a fixed instalment where principal
 * and interest together stay constant, and a fixed principal part with falling interest. It also
 * offers flat-interest and interest-only variants. The functions that take a Double principal
 * divide the rate by 1200, so an input of 12 becomes a per-period rate of 0.01; the Int-based ones
 * apply rate * 0.01 / 12, which is the same scaling. Schedule builders return a LoansBean holding
 * total interest, total payable and one LoansList row per period, each row given as instalment,
 * interest and principal part strings. Prepayment functions return a plain string array whose
 * entries follow the order they are added, and since no state is kept between calls, all functions
 * can be called in any order.
 */
package com.lordalor.lcbsj.cn.utils.loans

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow

object LoansUtils {

    /**
     * Builds the fixed-instalment schedule over months periods using the annuity formula M =
     * P·r·(1+r)^n / ((1+r)^n − 1). For P = 1200, rate = 12 (r = 0.01) and n = 12 the instalment is
     * about 106.62, the total about 1279.42 and the interest about 79.42. With months = 0 or rate
     * = 0 the denominator (1+r)^n − 1 is zero, so the Double results become infinite or NaN rather
     * than throwing.
     */
    fun calculateEqualPrincipalAndInterest(principal: Double, months: Int, rate: Double): LoansBean {
        val inforState = ArrayList<String>()

        val monthRate = rate / 1200
        val firstMonthInterest = principal * monthRate
        val ratePlusOne = 1 + monthRate
        val monthsDouble = months.toDouble()
        val monthlyPayableAmount = ratePlusOne.pow(monthsDouble) * firstMonthInterest / (ratePlusOne.pow(monthsDouble) - 1)
        val totalPayable = monthlyPayableAmount * monthsDouble
        val totalIntere = totalPayable - principal
        inforState.add(getTwoNum(totalPayable))
        inforState.add(getTwoNum(principal))
        inforState.add(getTwoNum(totalIntere))
        inforState.add(getTwoNum(monthlyPayableAmount))
        inforState.add(months.toString())

        val loansList = ArrayList<LoansList>()
        var remaining = principal
        var lastCorpus = 0.0
        var j = 1
        while (j < months + 1) {
            // principal part of the j-th equal instalment
            val exponent = j - 1.0
            // The principal part of instalment j is P·r·(1+r)^(j−1) / ((1+r)^n − 1), so it grows
            // by the factor 1+r each period. In the example it is about 94.62 in period 1, and
            // 94.62 plus 12.00 interest gives back the 106.62 instalment.
            val corpus = ratePlusOne.pow(exponent) * firstMonthInterest / (ratePlusOne.pow(monthsDouble) - 1)
            // The balance is cut by the previous period's principal part before interest is taken.
            // Period 1 therefore charges interest on the full principal, because lastCorpus is
            // still 0. Swapping these steps would charge each period's interest on a balance one
            // repayment too high.
            remaining -= lastCorpus
            val interest = remaining * monthRate
            lastCorpus = corpus
            // Each column is rounded separately, so the instalment string can differ by a cent
            // from the sum of the interest and principal strings.
            loansList.add(LoansList(getTwoNum(corpus + interest), getTwoNum(interest), getTwoNum(corpus)))
            j++
        }

        // Totals come from the closed-form instalment times months, not from summing the rounded
        // rows, so they can differ slightly from the row sum.
        return LoansBean(getTwoNum(totalIntere), getTwoNum(totalPayable), loansList)
    }

    fun getTwoNum(d: Double): String {
        return DecimalFormat("0.00").format(d)
    }

    /**
     * Builds a fixed-principal schedule with BigDecimal arithmetic over year periods, each
     * charging interest at rate / 1200 on the balance still owed. For totalMoney = 1200, rate = 12
     * and year = 12, each principal part is 100.00, interest runs 12.00, 11.00, … 1.00, and total
     * interest is 78.00. With year = 0 the BigDecimal divisions throw ArithmeticException.
     */
    fun principal(totalMoney: Int, rate: Double, year: Int): LoansBean {
        val loansList = ArrayList<LoansList>()
        val decimal = BigDecimal(totalMoney)
        val yearDecimal = BigDecimal(year)
        // A BigDecimal built from a Double keeps that Double's exact binary value, so the rate can
        // sit a hair off the decimal figure. The later rounding UP to cents turns a value such as
        // 11.99999… into 12.00.
        val rateDecimal = BigDecimal(0.01 * rate)
        val monthsInYear = BigDecimal("12")
        // The principal part is rounded UP to cents, so when the amount does not split evenly the
        // parts sum to slightly more than totalMoney; for 1000 over 3 periods each part is 333.34.
        val corpusPerMonth = decimal.divide(yearDecimal, 2, RoundingMode.UP).toDouble()
        var totalInterest = BigDecimal.ZERO
        for (i in 1..year) {
            // interest on the balance still owed in period i
            val interest = decimal.subtract(decimal.divide(yearDecimal, 16, RoundingMode.UP).multiply(BigDecimal(i - 1)))
                    .multiply(rateDecimal.divide(monthsInYear, 16, RoundingMode.UP))
            // Interest is rounded UP to cents for each period before being added, so total
            // interest is the sum of the rounded row values. The 16-digit intermediate divisions
            // keep each period's error small.
            totalInterest = totalInterest.add(interest.setScale(2, RoundingMode.UP))
            // The principal string here comes from Double.toString, so it reads like 100.0 rather
            // than the two-decimal form used in the other columns.
            loansList.add(LoansList(getTwoNum(interest.setScale(2, RoundingMode.UP).toDouble() + corpusPerMonth),
                    interest.setScale(2, RoundingMode.UP).toString(), corpusPerMonth.toString()))
        }
        // Total payable adds total interest to totalMoney, not to the sum of the rounded-up
        // principal parts.
        return LoansBean(getTwoNum(totalInterest.toDouble()), getTwoNum(totalInterest.toDouble() + totalMoney), loansList)
    }

    /**
     * Builds a flat-interest schedule: each period's interest is rate * 0.01 * totalMoney / 12 on
     * the full original amount, and the principal is split evenly over year periods. For 1200,
     * rate 12 and year 12, every row is 112.00 (12.00 interest plus 100.00 principal) and total
     * interest is 144.00, against 78.00 from principal for the same inputs.
     */
    fun Suchasthis(totalMoney: Int, rate: Double, year: Int): LoansBean {
        val loansList = ArrayList<LoansList>()
        val loanAmountBigDecima = BigDecimal(totalMoney).toDouble()
        val yearDouble = year.toDouble()
        // corpusPerMonthTxt is already a formatted string; it is parsed back for each row, so
        // every row uses the rounded principal part.
        val corpusPerMonthTxt = getTwoNum(loanAmountBigDecima / yearDouble)
        val loanAmountDouble = totalMoney.toDouble()
        // Interest is rounded to cents once here, and the totals multiply that rounded value by
        // year, so any rounding repeats in every period.
        val interestPerMonth1 = getTwoNum(BigDecimal(rate * 0.01 * loanAmountDouble / 12).toDouble())
        for (j in 1..year) {
            val everyMonth = LoansList(getTwoNum(interestPerMonth1.toDouble() + corpusPerMonthTxt.toDouble()),
                    getTwoNum(interestPerMonth1.toDouble()), corpusPerMonthTxt)
            loansList.add(everyMonth)
        }

        // Total payable adds the rounded interest total to the exact totalMoney, so it need not
        // equal the sum of the row instalments when the principal split is rounded.
        return LoansBean(getTwoNum(interestPerMonth1.toDouble() * yearDouble),
                getTwoNum(interestPerMonth1.toDouble() * yearDouble + loanAmountDouble), loansList)
    }

    /**
     * Builds an interest-only schedule: every period pays rate * 0.01 * totalMoney / 12, and the
     * whole principal is repaid with the final period. For 1200, rate 12 and year 12, periods 1 to
     * 11 pay 12.00 and period 12 pays 1212.00, giving totals of 144.00 interest and 1344.00
     * payable. With year = 0 the list is empty, interest is 0.00 and payable equals totalMoney.
     */
    fun Rateafterthefirst(totalMoney: Int, rate: Double, year: Int): LoansBean {
        val loansList = ArrayList<LoansList>()
        val loanAmountDouble = totalMoney.toDouble()
        val interestPerMonth1 = getTwoNum(BigDecimal(rate * 0.01 * loanAmountDouble / 12).toDouble())
        for (j in 1..year) {
            val everyMonth: LoansList
            // Only the last period carries principal, and its principal column is
            // totalMoney.toString(), an integer string without decimals such as 1200.
            if (j == year) {
                everyMonth = LoansList(getTwoNum(interestPerMonth1.toDouble() + loanAmountDouble), interestPerMonth1, totalMoney.toString())
            } else {
                // Earlier periods record the interest as both instalment and interest, with
                // principal "0".
                everyMonth = LoansList(getTwoNum(interestPerMonth1.toDouble()), getTwoNum(interestPerMonth1.toDouble()), "0")
            }

            loansList.add(everyMonth)
        }

        val yearDouble = year.toDouble()
        return LoansBean(getTwoNum(interestPerMonth1.toDouble() * yearDouble),
                getTwoNum(interestPerMonth1.toDouble() * yearDouble + loanAmountDouble), loansList)
    }

    /**
     * Builds the fixed-principal schedule for a Double principal: each period repays principal /
     * months plus interest on the balance left. For P = 1200, rate = 12 and months = 12, the first
     * instalment is 112.00 and each later one is 1.00 lower.
     */
    fun calculateEqualPrincipal(principal: Double, months: Int, rate: Double): LoansBean {
        val inforState = ArrayList<String>()

        val monthRate = rate / 1200
        val monthsDouble = months.toDouble()
        val corpus = principal / monthsDouble
        val firstMonthInterest = principal * monthRate
        val firstMonthTotalRepayment = corpus + firstMonthInterest
        // Each period's interest drops by corpus × r because the balance drops by corpus; in the
        // example that is 100 × 0.01 = 1.00.
        val interestrelief = corpus * monthRate
        // This is the closed form of Σ (P − k·P/n)·r for k = 0..n−1, which equals (n+1)·P·r/2,
        // i.e. 13 × 1200 × 0.01 / 2 = 78 in the example. With months = 0, corpus is infinite and
        // the loop does not run.
        val totalIntere = (months + 1) * principal * monthRate / 2
        val totalPayable = principal + totalIntere
        inforState.add(String.format("android.media.mediaextractor.fmt", totalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", principal))
        inforState.add(String.format("android.media.mediaextractor.fmt", totalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", firstMonthTotalRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", interestrelief))
        inforState.add(getTwoNum(totalPayable))
        inforState.add(getTwoNum(principal))
        inforState.add(getTwoNum(totalIntere))
        inforState.add(months.toString())

        val loansList = ArrayList<LoansList>()
        var remaining = principal
        var lastCorpus = 0.0
        var j = 1
        while (j < months + 1) {
            // same principal part every month, interest on the remaining balance
            remaining -= lastCorpus
            val interest = remaining * monthRate
            lastCorpus = corpus
            loansList.add(LoansList(getTwoNum(corpus + interest), getTwoNum(interest), getTwoNum(corpus)))
            j++
        }
        inforState.add(months.toString())

        return LoansBean(getTwoNum(totalIntere), getTwoNum(totalPayable), loansList)
    }

    /**
     * Summarises a full early payoff of a fixed-instalment loan after payTimes instalments. For P
     * = 1200, rate = 12, months = 12 and payTimes = 6, the balance left is about 617.91 and about
     * 639.71 has been paid, of which about 582.09 is principal and 57.62 interest. The returned
     * array ends with the literal "0".
     */
    fun calculateEqualPrincipalAndInterest(principal: Double, months: Int, payTimes: Int, rate: Double): Array<String> {
        val inforState = ArrayList<String>()

        val monthRate = rate / 1200
        val ratePlusOne = 1 + monthRate
        val monthsDouble = months.toDouble()
        val monthlyPayableAmount = principal * monthRate * ratePlusOne.pow(monthsDouble) / (ratePlusOne.pow(monthsDouble) - 1)
        val totalPayable = monthsDouble * monthlyPayableAmount
        val totalIntere = totalPayable - principal
        val payTimesDouble = payTimes.toDouble()
        // balance left after payTimes instalments
        val remaining = ratePlusOne.pow(payTimesDouble) * principal - (ratePlusOne.pow(payTimesDouble) - 1) * monthlyPayableAmount / monthRate
        val paidCorpus = principal - remaining
        val paidTotal = payTimesDouble * monthlyPayableAmount
        val paidInterest = paidTotal - paidCorpus
        // Paying off now costs the balance plus one period's interest on it: 617.91 × 1.01 ≈
        // 624.09 in the example.
        val aheadRepayment = remaining * ratePlusOne
        // Saved interest is what the unpaid instalments would have cost minus the payoff amount:
        // 1279.42 − 639.71 − 624.09 ≈ 15.63.
        val savedInterest = totalPayable - paidTotal - aheadRepayment
        inforState.add(String.format("android.media.mediaextractor.fmt", totalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", principal))
        inforState.add(String.format("android.media.mediaextractor.fmt", totalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", monthlyPayableAmount))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidTotal))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidCorpus))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidInterest))
        inforState.add(String.format("android.media.mediaextractor.fmt", aheadRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", savedInterest))
        inforState.add("0")
        return inforState.toTypedArray()
    }

    /**
     * Gives the same payoff summary for a fixed-principal loan. For 1200, rate 12, 12 months and 6
     * paid, principal paid is 600, interest paid 57, total paid 657, payoff 606 and saved interest
     * 1278 − 657 − 606 = 15. The returned array ends with the literal "0".
     */
    fun calculateEqualPrincipal(principal: Double, months: Int, payTimes: Int, rate: Double): Array<String> {
        val inforState = ArrayList<String>()

        val monthRate = rate / 1200
        val corpus = principal / months
        val firstMonthTotalRepayment = principal * monthRate + corpus
        val interestrelief = corpus * monthRate
        val totalIntere = (months + 1) * principal * monthRate / 2
        val totalPayable = principal + totalIntere
        val payTimesDouble = payTimes.toDouble()
        val paidCorpus = corpus * payTimesDouble
        // Interest over the first k periods is Σ (P − i·corpus)·r for i = 0..k−1, which equals
        // (k·P − corpus·k(k−1)/2)·r; with k = 6 this is (7200 − 1500) × 0.01 = 57.
        val paidInterest = (principal * payTimesDouble - corpus * (payTimes - 1) * payTimesDouble / 2) * monthRate
        val paidTotal = paidCorpus + paidInterest
        // The payoff is the unpaid principal plus one period's interest on it: (1200 − 600) × 1.01
        // = 606.
        val aheadRepayment = (principal - paidCorpus) * (1 + monthRate)
        val savedInterest = totalPayable - paidTotal - aheadRepayment
        inforState.add(String.format("android.media.mediaextractor.fmt", totalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", principal))
        inforState.add(String.format("android.media.mediaextractor.fmt", totalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", firstMonthTotalRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", interestrelief))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidTotal))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidCorpus))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidInterest))
        inforState.add(String.format("android.media.mediaextractor.fmt", aheadRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", savedInterest))
        inforState.add("0")
        return inforState.toTypedArray()
    }

    /**
     * Summarises a partial prepayment of a fixed-instalment loan that keeps the instalment and
     * shortens the term. The prepayment is made together with instalment payTimes + 1, so the new
     * balance is the balance after that instalment minus aheadPrincipal. The returned array ends
     * with the new number of months.
     */
    fun calculateEqualPrincipalAndInterestApart(principal: Double, months: Int, aheadPrincipal: Double,
                                                payTimes: Int, rate: Double): Array<String> {
        val inforState = ArrayList<String>()

        val monthRate = rate / 1200
        val ratePlusOne = 1 + monthRate
        val monthsDouble = months.toDouble()
        val monthlyPayableAmount = principal * monthRate * ratePlusOne.pow(monthsDouble) / (ratePlusOne.pow(monthsDouble) - 1)
        val totalPayable = monthsDouble * monthlyPayableAmount
        val totalIntere = totalPayable - principal
        val payTimesDouble = payTimes.toDouble()
        val remaining = ratePlusOne.pow(payTimesDouble) * principal - (ratePlusOne.pow(payTimesDouble) - 1) * monthlyPayableAmount / monthRate
        val nextTimes = payTimesDouble + 1.0
        // For the example loan with payTimes = 6 and aheadPrincipal = 300, the balance after seven
        // instalments is about 517.47, leaving about 217.47. If aheadPrincipal reaches that
        // balance, the value is zero or negative and newMonths below comes out zero or negative.
        val remainingAfterAhead = ratePlusOne.pow(nextTimes) * principal - (ratePlusOne.pow(nextTimes) - 1) * monthlyPayableAmount / monthRate - aheadPrincipal
        val paidCorpus = principal - remaining
        val paidTotal = payTimesDouble * monthlyPayableAmount
        val paidInterest = paidTotal - paidCorpus
        // The payment at the prepayment date is the prepaid principal plus the regular instalment
        // it accompanies.
        val aheadRepayment = aheadPrincipal + monthlyPayableAmount
        val newFirstInterest = monthRate * remainingAfterAhead
        // months needed to pay off the rest while keeping the same instalment
        val newMonths = floor(ln(monthlyPayableAmount / (monthlyPayableAmount - newFirstInterest)) / ln(ratePlusOne)).toInt()
        val newMonthsDouble = newMonths.toDouble()
        // This instalment clears the new balance in exactly newMonths periods: 2.1747 × 1.0201 /
        // 0.0201 ≈ 110.37 in the example, above the old 106.62 because the fractional month was
        // dropped.
        val newMonthlyPayableAmount = newFirstInterest * ratePlusOne.pow(newMonthsDouble) / (ratePlusOne.pow(newMonthsDouble) - 1)
        val newTotalPayable = newMonthsDouble * newMonthlyPayableAmount
        val newTotalIntere = newTotalPayable - remainingAfterAhead
        // Saved interest compares the original total with what is actually paid: 1279.42 − 406.62
        // − 220.73 − 639.71 ≈ 12.36 in the example.
        val savedInterest = totalPayable - aheadRepayment - newTotalPayable - paidTotal
        inforState.add(String.format("android.media.mediaextractor.fmt", totalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", principal))
        inforState.add(String.format("android.media.mediaextractor.fmt", totalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", monthlyPayableAmount))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidTotal))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidCorpus))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidInterest))
        inforState.add(String.format("android.media.mediaextractor.fmt", aheadRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", newTotalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", newTotalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", newMonthlyPayableAmount))
        inforState.add(String.format("android.media.mediaextractor.fmt", savedInterest))
        inforState.add(newMonths.toString())
        return inforState.toTypedArray()
    }

    /**
     * Summarises a partial prepayment of a fixed-principal loan that keeps the per-period
     * principal part and shortens the term. The prepayment goes with period payTimes + 1, whose
     * own principal part and interest are included in aheadRepayment. The returned array ends with
     * the new number of months.
     */
    fun calculateEqualPrincipalApart(principal: Double, months: Int, aheadPrincipal: Double,
                                     payTimes: Int, rate: Double): Array<String> {
        val inforState = ArrayList<String>()

        val monthRate = rate / 1200
        val corpus = principal / months
        val firstMonthTotalRepayment = principal * monthRate + corpus
        val totalIntere = (months + 1) * principal * monthRate / 2
        val totalPayable = principal + totalIntere
        val payTimesDouble = payTimes.toDouble()
        val paidCorpus = corpus * payTimesDouble
        val paidInterest = (principal * payTimesDouble - (payTimes - 1) * corpus * payTimesDouble / 2) * monthRate
        val paidTotal = paidCorpus + paidInterest
        // This adds interest for period payTimes + 1 on the unpaid principal, the prepayment and
        // that period's normal principal part. For 1200, rate 12, 12 months, 6 paid and 300
        // prepaid, that is 6 + 300 + 100 = 406.
        val aheadRepayment = (principal - paidCorpus) * monthRate + aheadPrincipal + corpus
        // In the example, 1200 − 300 − 600 − 100 = 200 is left.
        val remaining = principal - aheadPrincipal - paidCorpus - corpus
        // months needed to pay off the rest with the same principal part
        val newMonths = floor(remaining / corpus).toInt().coerceAtLeast(1)
        val interestrelief = corpus * monthRate
        // newCorpus equals corpus when the balance is an exact multiple of it and is larger
        // otherwise, except below one period's principal, where newMonths is 1 and newCorpus is
        // the whole balance.
        val newCorpus = remaining / newMonths
        val newFirstMonthTotalRepayment = newCorpus + remaining * monthRate
        val newInterestrelief = newCorpus * monthRate
        // The full-schedule closed form is applied to the new balance: 3 × 200 × 0.01 / 2 = 3, so
        // new total payable is 203 and saved interest is 1278 − 657 − 406 − 203 = 12.
        val newTotalIntere = (newMonths + 1) * remaining * monthRate / 2
        val newTotalPayable = remaining + newTotalIntere
        inforState.add(String.format("android.media.mediaextractor.fmt", totalPayable))
        val savedInterest = totalPayable - paidTotal - aheadRepayment - newTotalPayable
        inforState.add(String.format("android.media.mediaextractor.fmt", principal))
        inforState.add(String.format("android.media.mediaextractor.fmt", totalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", firstMonthTotalRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", interestrelief))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidTotal))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidCorpus))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidInterest))
        inforState.add(String.format("android.media.mediaextractor.fmt", aheadRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", newTotalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", newTotalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", newFirstMonthTotalRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", newInterestrelief))
        inforState.add(String.format("android.media.mediaextractor.fmt", savedInterest))
        inforState.add(newMonths.toString())
        return inforState.toTypedArray()
    }

    /**
     * Summarises a partial prepayment of a fixed-instalment loan that keeps the original end date
     * and lowers the instalment. After the combined payment at period payTimes + 1, months −
     * payTimes − 1 periods remain. The array ends with the original months.
     */
    fun calculateEqualPrincipalAndInterestApart2(principal: Double, months: Int, aheadPrincipal: Double,
                                                 payTimes: Int, rate: Double): Array<String> {
        val inforState = ArrayList<String>()

        val monthRate = rate / 1200
        val ratePlusOne = 1 + monthRate
        val monthsDouble = months.toDouble()
        val monthlyPayableAmount = principal * monthRate * ratePlusOne.pow(monthsDouble) / (ratePlusOne.pow(monthsDouble) - 1)
        val totalPayable = monthsDouble * monthlyPayableAmount
        val payTimesDouble = payTimes.toDouble()
        val remaining = ratePlusOne.pow(payTimesDouble) * principal - (ratePlusOne.pow(payTimesDouble) - 1) * monthlyPayableAmount / monthRate
        val totalIntere = totalPayable - principal
        val nextTimes = payTimesDouble + 1.0
        val remainingNext = ratePlusOne.pow(nextTimes) * principal - (ratePlusOne.pow(nextTimes) - 1) * monthlyPayableAmount / monthRate
        val paidCorpus = principal - remaining
        val paidTotal = payTimesDouble * monthlyPayableAmount
        val paidInterest = paidTotal - paidCorpus
        val aheadRepayment = monthlyPayableAmount + aheadPrincipal
        val remainingAfterAhead = remainingNext - aheadPrincipal
        // keep the original term, recompute the instalment
        val leftMonths = (months - payTimes).toDouble()
        val leftMonthsMinusOne = leftMonths - 1.0
        // In the example (6 paid, 300 prepaid), five periods on about 217.47 give an instalment of
        // about 44.81. When payTimes = months − 1 no periods remain, the denominator is zero and
        // the result is not finite.
        val newMonthlyPayableAmount = monthRate * remainingAfterAhead * ratePlusOne.pow(leftMonthsMinusOne) / (ratePlusOne.pow(leftMonthsMinusOne) - 1)
        val newTotalPayable = leftMonthsMinusOne * newMonthlyPayableAmount
        val newTotalIntere = newTotalPayable - remainingAfterAhead
        // In the example: 1279.42 − 639.71 − 406.62 − 224.03 ≈ 9.06.
        val savedInterest = totalPayable - paidTotal - aheadRepayment - newTotalPayable
        inforState.add(String.format("android.media.mediaextractor.fmt", totalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", principal))
        inforState.add(String.format("android.media.mediaextractor.fmt", totalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", monthlyPayableAmount))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidTotal))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidCorpus))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidInterest))
        inforState.add(String.format("android.media.mediaextractor.fmt", aheadRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", newTotalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", newTotalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", newMonthlyPayableAmount))
        inforState.add(String.format("android.media.mediaextractor.fmt", savedInterest))
        inforState.add(months.toString())
        return inforState.toTypedArray()
    }

    /**
     * Summarises a partial prepayment of a fixed-principal loan that keeps the original end date.
     * The balance left after the combined payment at period payTimes + 1 is spread evenly over the
     * remaining months − payTimes − 1 periods. The array ends with the original months.
     */
    fun calculateEqualPrincipalApart2(principal: Double, months: Int, aheadPrincipal: Double,
                                      payTimes: Int, rate: Double): Array<String> {
        val inforState = ArrayList<String>()

        val monthRate = rate / 1200
        val corpus = principal / months
        val totalIntere = (months + 1) * principal * monthRate / 2
        val totalPayable = principal + totalIntere
        val interestrelief = corpus * monthRate
        val payTimesDouble = payTimes.toDouble()
        val paidCorpus = corpus * payTimesDouble
        val firstMonthTotalRepayment = principal * monthRate + corpus
        val paidInterest = (principal * payTimesDouble - (payTimes - 1) * corpus * payTimesDouble / 2) * monthRate
        val paidTotal = paidCorpus + paidInterest
        val aheadRepayment = (principal - paidCorpus) * monthRate + aheadPrincipal + corpus
        // keep the original term for the rest
        val newMonths = months - payTimes - 1
        val remaining = principal - aheadPrincipal - paidCorpus - corpus
        // In the example, 200 / 5 gives 40 principal per period, a first instalment of 40 + 2 =
        // 42, and a drop of 0.40 each period. With newMonths = 0 this Double division yields an
        // infinite or NaN value instead of throwing.
        val newCorpus = remaining / newMonths
        val newFirstMonthTotalRepayment = newCorpus + remaining * monthRate
        val newInterestrelief = newCorpus * monthRate
        val newTotalIntere = (newMonths + 1) * remaining * monthRate / 2
        // New interest is 6 × 200 × 0.01 / 2 = 6, the new total is 206, and saved interest is 1278
        // − 657 − 406 − 206 = 9.
        val newTotalPayable = remaining + newTotalIntere
        inforState.add(String.format("android.media.mediaextractor.fmt", totalPayable))
        val savedInterest = totalPayable - paidTotal - aheadRepayment - newTotalPayable
        inforState.add(String.format("android.media.mediaextractor.fmt", principal))
        inforState.add(String.format("android.media.mediaextractor.fmt", totalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", firstMonthTotalRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", interestrelief))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidTotal))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidCorpus))
        inforState.add(String.format("android.media.mediaextractor.fmt", paidInterest))
        inforState.add(String.format("android.media.mediaextractor.fmt", aheadRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", newTotalPayable))
        inforState.add(String.format("android.media.mediaextractor.fmt", newTotalIntere))
        inforState.add(String.format("android.media.mediaextractor.fmt", newFirstMonthTotalRepayment))
        inforState.add(String.format("android.media.mediaextractor.fmt", newInterestrelief))
        inforState.add(String.format("android.media.mediaextractor.fmt", savedInterest))
        inforState.add(months.toString())
        return inforState.toTypedArray()
    }
}
