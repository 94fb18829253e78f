package app.auth

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Takes the birth date picked on the sign-up form and reports it as text (code 1).
 */
class BirthDateListener(private val viewModel: SignUpViewModel) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is 0-based, as set(year, month, day) takes it.
        viewModel.birthDate.set(year, month, dayOfMonth)
        // Locale.US keeps ASCII digits on any device; 5 March 2001 gives 2001-03-05.
        viewModel.birthDateText = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(viewModel.birthDate.time)
        viewModel.notifyDataChanged(viewModel.birthDateText, 1)
    }
}
